package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BleSettings$e extends Lambda implements Function1 {
   public static final BleSettings$e INSTANCE = new BleSettings$e();

   public BleSettings$e() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      return transform((String) o);
   }

   /**
    * Parses bleReportingTimeLowFrequency's raw string as a Double, after the null check.
    */
   public final Object transform(String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return ValueParser.parse(it, Double.class);
   }
}
