/*
 * Maps each ChangePhase ordinal to a case number from 1 to 6, following declaration order after
 * UNKNOWN. UNKNOWN is given no number, so it keeps the array default of 0.
 */
package com.sellaren.ips.internal.obfuscated;

public final class ChangePhaseSwitchMap {
   /**
    * The array is sized by values().length, so every constant has a slot, even one given no number
    * below.
    */
   public static final int[] $EnumSwitchMapping$0 = new int[ChangePhase.values().length];

   static {
      $EnumSwitchMapping$0[ChangePhase.TRANSIENT_PHASE.ordinal()] = 1;
      $EnumSwitchMapping$0[ChangePhase.UNCHANGED.ordinal()] = 2;
      $EnumSwitchMapping$0[ChangePhase.DOWN_CHANGE_IN_PROGRESS.ordinal()] = 3;
      $EnumSwitchMapping$0[ChangePhase.UP_CHANGE_IN_PROGRESS.ordinal()] = 4;
      $EnumSwitchMapping$0[ChangePhase.DOWN_CHANGE_DETECTED.ordinal()] = 5;
      $EnumSwitchMapping$0[ChangePhase.UP_CHANGE_DETECTED.ordinal()] = 6;
   }
}
