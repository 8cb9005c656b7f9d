/*
 * Lookup table indexed by RadioResidualMethod ordinal: three methods map to 1, 2 and 3, and all
 * others keep 0, the int array default.
 */
package com.sellaren.ips.internal.obfuscated;

public final class ModeSwitchMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[RadioResidualMethod.values().length];

    static {
        $EnumSwitchMapping$0[RadioResidualMethod.RAO_BLACKWELLIZED_LINE.ordinal()] = 1;
        $EnumSwitchMapping$0[RadioResidualMethod.RAO_BLACKWELLIZED_RELATIVE.ordinal()] = 2;
        $EnumSwitchMapping$0[RadioResidualMethod.INDIVIDUAL_RECURSIVE_RELATIVE.ordinal()] = 3;
    }
}
