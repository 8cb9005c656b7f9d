package com.sellaren.ips.internal.obfuscated;

// Maps LogLevel ordinals to the case indices of a switch over LogLevel.
public final class EnumMappings2 {
   public static final int[] $EnumSwitchMapping$0;

   static {
      // Sized by values().length. LogLevels not listed below stay 0, distinct from cases 1 to 3.
      int[] mapping = new int[LogLevel.values().length];
      mapping[LogLevel.STANDARD.ordinal()] = 1;
      mapping[LogLevel.RELATIVE.ordinal()] = 2;
      mapping[LogLevel.RECURSIVE_RELATIVE.ordinal()] = 3;
      $EnumSwitchMapping$0 = mapping;
   }
}
