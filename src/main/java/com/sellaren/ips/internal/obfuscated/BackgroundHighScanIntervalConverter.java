/*
 * A stateless function shared through INSTANCE: invoke casts the argument to String, and transform
 * hands it to ValueParser as a Double. An argument of any other type fails at the cast.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BackgroundHighScanIntervalConverter extends Lambda implements Function1 {
   public static final BackgroundHighScanIntervalConverter INSTANCE = new BackgroundHighScanIntervalConverter();

   public BackgroundHighScanIntervalConverter() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      return transform((String) o);
   }

   /**
    * Parses scanIntervalInBackgroundHighForBTInSec as a Double. A null argument is checked before
    * ValueParser sees it.
    */
   public final Object transform(String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return ValueParser.parse(it, Double.class);
   }
}
