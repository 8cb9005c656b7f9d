/*
 * Two availability states, each carrying a string value identical to its constant name.
 * Companion.parse turns text back into a constant.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum LocationAvailability2 {
   Available("Available"),
   NotAvailable("NotAvailable");

   public static final Companion Companion = new Companion(null);
   private final String value;

   private LocationAvailability2(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Scans the constants in declaration order and returns the first whose name matches ignoring
       * case, so available and AVAILABLE both give Available. Any other text throws
       * IllegalArgumentException.
       */
      public final LocationAvailability2 parse(String value) {
         Intrinsics.checkNotNullParameter(value, "value");
         LocationAvailability2[] values = LocationAvailability2.values();
         LocationAvailability2 match = null;
         int index = 0;
         int length = values.length;

         while(index < length) {
            LocationAvailability2 candidate = values[index];
            if (StringsKt.equals(candidate.name(), value, true)) {
               match = candidate;
               break;
            }

            ++index;
         }

         if (match == null) {
            throw new IllegalArgumentException("Cannot parse string " + value);
         } else {
            return match;
         }
      }
   }
}
