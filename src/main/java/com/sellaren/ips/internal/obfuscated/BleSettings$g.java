package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BleSettings$g extends Lambda implements Function1 {
   public static final BleSettings$g INSTANCE = new BleSettings$g();

   public BleSettings$g() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      return transform((String) o);
   }

   /**
    * Parses bleSleepTimeHighFrequency's raw string as a Double, after the null check.
    */
   public final Object transform(String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return ValueParser.parse(it, Double.class);
   }
}
