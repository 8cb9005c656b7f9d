/*
 * Maps MotionState ordinals to case numbers. PositionSmoother uses case 1 for the standing factor
 * and cases 2 to 4 for the moving factor; any unlisted constant stays at 0.
 */
package com.sellaren.ips.internal.obfuscated;

public final class MotionTypeSwitchMap {
   public static final int[] $EnumSwitchMapping$0 = new int[MotionState.values().length];

   static {
      $EnumSwitchMapping$0[MotionState.STANDING.ordinal()] = 1;
      $EnumSwitchMapping$0[MotionState.WALKING.ordinal()] = 2;
      $EnumSwitchMapping$0[MotionState.STAIR.ordinal()] = 3;
      $EnumSwitchMapping$0[MotionState.ESCALATOR.ordinal()] = 4;
   }
}
