package com.sellaren.ips.internal.obfuscated;

// Maps enum ordinals to the branch numbers of a switch over ReinitPolicy.
public final class ReinitPolicySwitchMap {
    /**
     * Sized by values(), so any constant not assigned below keeps 0 and falls to the switch's
     * default branch.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ReinitPolicy.values().length];

    static {
        $EnumSwitchMapping$0[ReinitPolicy.NONE.ordinal()] = 1;
        $EnumSwitchMapping$0[ReinitPolicy.REINIT.ordinal()] = 2;
        $EnumSwitchMapping$0[ReinitPolicy.ALWAYS.ordinal()] = 3;
        $EnumSwitchMapping$0[ReinitPolicy.UNDEFINED.ordinal()] = 4;
    }
}
