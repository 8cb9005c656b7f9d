/*
 * Holds four static int tables, one per status enum, each as long as that enum's constant count
 * and indexed by ordinal. The UNKNOWN, ENABLED and DISABLED slots (IWM_-prefixed for
 * IwmSwitchState) hold 1, 2 and 3, and any other slot stays 0. For example,
 * $EnumSwitchMapping$1[SwitchState.ENABLED.ordinal()] is 2.
 */
package com.sellaren.ips.internal.obfuscated;

// Ordinal-to-branch tables for the beacon setting status switches.
public final class EnumMappings {
   public static final int[] $EnumSwitchMapping$0 = new int[IwmSwitchState.values().length];
   /**
    * The static block fills tables 1 to 3: table 1 for SwitchState, table 2 for
    * TransmitterSwitchState and table 3 for ReceiverSwitchState.
    */
   public static final int[] $EnumSwitchMapping$1;
   public static final int[] $EnumSwitchMapping$2;
   public static final int[] $EnumSwitchMapping$3;

   static {
      $EnumSwitchMapping$0[IwmSwitchState.IWM_UNKNOWN.ordinal()] = 1;
      $EnumSwitchMapping$0[IwmSwitchState.IWM_ENABLED.ordinal()] = 2;
      $EnumSwitchMapping$0[IwmSwitchState.IWM_DISABLED.ordinal()] = 3;
      $EnumSwitchMapping$1 = new int[SwitchState.values().length];
      $EnumSwitchMapping$1[SwitchState.UNKNOWN.ordinal()] = 1;
      $EnumSwitchMapping$1[SwitchState.ENABLED.ordinal()] = 2;
      $EnumSwitchMapping$1[SwitchState.DISABLED.ordinal()] = 3;
      $EnumSwitchMapping$2 = new int[TransmitterSwitchState.values().length];
      $EnumSwitchMapping$2[TransmitterSwitchState.UNKNOWN.ordinal()] = 1;
      $EnumSwitchMapping$2[TransmitterSwitchState.ENABLED.ordinal()] = 2;
      $EnumSwitchMapping$2[TransmitterSwitchState.DISABLED.ordinal()] = 3;
      $EnumSwitchMapping$3 = new int[ReceiverSwitchState.values().length];
      $EnumSwitchMapping$3[ReceiverSwitchState.UNKNOWN.ordinal()] = 1;
      $EnumSwitchMapping$3[ReceiverSwitchState.ENABLED.ordinal()] = 2;
      $EnumSwitchMapping$3[ReceiverSwitchState.DISABLED.ordinal()] = 3;
   }
}
