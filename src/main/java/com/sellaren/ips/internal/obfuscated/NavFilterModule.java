/*
 * Lists the selectable navigation filter variants, each with a lookup code and a display name; the
 * companion resolves a code string to its constant, falling back to UNDEFINED.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum NavFilterModule {
   ORIGINAL("ORIGINAL", "Original"),
   OLD_RADIO_LIKELIHOOD_COMP("OLD_RADIO_LIKELIHOOD_COMP", "Old radio likelihood computer"),
   MAG_FREE_HEADING("MAG_FREE_HEADING", "Mag-free heading"),
   NEG_INFO_DEV("NEG_INFO_DEV", "NegInfo (dev)"),
   NEG_INFO_GAUSS("NEG_INFO_GAUSS", "NegInfo (Gauss)"),
   PRESSURE_V1("PRESSURE_V1", "Pressure (v1)"),
   PRESSURE_DEV("PRESSURE_DEV", "Pressure (dev)"),
   PRESSURE_FALLBACK_ORIGINAL("PRESSURE_FALLBACK_ORIGINAL", "Pressure (fallback Original)"),
   SOFT_REINIT("SOFT_REINIT", "Soft reinit"),
   DEAD_RECKONING("DEAD_RECKONING", "Dead-reckoning"),
   DEAD_RECKONING_GYRO_ACC("DEAD_RECKONING_GYRO_ACC", "Dead-reckoning-gyro-acc"),
   UNDEFINED("UNDEFINED", "Undefined"),
   RECURSIVE_RELATIVE("RECURSIVE_RELATIVE", "Recursive relative"),
   RB_RELATIVE("RB_RELATIVE", "RB relative"),
   RB_LINE("RB_LINE", "RB line"),
   INDIVIDUAL_RELATIVE("INDIVIDUAL_RELATIVE", "Individual relative"),
   PROXIMITY("PROXIMITY", "Proximity");

   /**
    * In every constant the code matches the constant's name, so code strings and enum names agree.
    */
   private final String code;
   private final String displayName;
   public static final NavFilterModule.Companion Companion = new NavFilterModule.Companion((DefaultConstructorMarker)null);

   public final String getCode() {
      return this.code;
   }

   private NavFilterModule(String code, String displayName) {
      this.code = code;
      this.displayName = displayName;
   }

   public static final class Companion {
      public final NavFilterModule fromCode(String code) {
         // Scans the constants in declaration order and returns the first one whose code matches,
         // ignoring case; "dead_reckoning" yields DEAD_RECKONING, and a null or unknown code
         // yields UNDEFINED.
         for (NavFilterModule module : NavFilterModule.values()) {
            if (StringsKt.equals(module.getCode(), code, true)) {
               return module;
            }
         }

         return NavFilterModule.UNDEFINED;
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
