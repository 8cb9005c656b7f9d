/*
 * Turns a string into a Double with ValueParser for the medium-frequency BLE sleep time, whose
 * single INSTANCE BleSettings passes in.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BleSleepTimeMediumFrequencyConverter extends Lambda implements Function1 {
   public static final BleSleepTimeMediumFrequencyConverter INSTANCE = new BleSleepTimeMediumFrequencyConverter();

   public BleSleepTimeMediumFrequencyConverter() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      return transform((String) o);
   }

   public final Object transform(String it) {
      // Rejects null first; the result comes straight from ValueParser with Double.class.
      Intrinsics.checkNotNullParameter(it, "it");
      return ValueParser.parse(it, Double.class);
   }
}
