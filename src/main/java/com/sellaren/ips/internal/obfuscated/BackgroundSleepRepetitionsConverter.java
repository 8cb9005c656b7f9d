/*
 * A Kotlin function object of arity one that parses a raw setting string into an Integer by way of
 * ValueParser. Callers can share INSTANCE, since the class keeps no fields.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BackgroundSleepRepetitionsConverter extends Lambda implements Function1 {
   public static final BackgroundSleepRepetitionsConverter INSTANCE = new BackgroundSleepRepetitionsConverter();

   public BackgroundSleepRepetitionsConverter() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      // The cast to String is unchecked until run time; a null passes it and then fails the
      // not-null check inside transform.
      return transform((String) o);
   }

   /**
    * Parses repetitionsInBackgroundSleepForBT as an Integer, unlike the Double parsers beside it.
    */
   public final Object transform(String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return ValueParser.parse(it, Integer.class);
   }
}
