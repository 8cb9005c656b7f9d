package com.sellaren.ips.internal.obfuscated;

// Maps RadioResidualMethod ordinals to the case indices of a switch over RadioResidualMethod.
public final class EnumMappings2 {
   public static final int[] $EnumSwitchMapping$0;

   static {
      // Sized by values().length. Methods not listed below stay 0, distinct from cases 1 to 3.
      int[] mapping = new int[RadioResidualMethod.values().length];
      mapping[RadioResidualMethod.STANDARD.ordinal()] = 1;
      mapping[RadioResidualMethod.RELATIVE.ordinal()] = 2;
      mapping[RadioResidualMethod.RECURSIVE_RELATIVE.ordinal()] = 3;
      $EnumSwitchMapping$0 = mapping;
   }
}
