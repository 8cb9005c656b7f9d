/*
 * A one-argument Kotlin function that hands a raw setting string to ValueParser and returns the
 * Double it parses. INSTANCE is the shared copy.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BackgroundSleepScanIntervalConverter extends Lambda implements Function1 {
   public static final BackgroundSleepScanIntervalConverter INSTANCE = new BackgroundSleepScanIntervalConverter();

   public BackgroundSleepScanIntervalConverter() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      // Casting rejects a non-String argument with ClassCastException, so transform only ever
      // receives a String or null.
      return transform((String) o);
   }

   /**
    * Parses scanIntervalInBackgroundSleepForBTInSec as a Double. A null argument is checked before
    * ValueParser sees it.
    */
   public final Object transform(String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return ValueParser.parse(it, Double.class);
   }
}
