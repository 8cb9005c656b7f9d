/*
 * Tables that turn a LinkType ordinal into a case number for switch statements. Stairs, escalator,
 * elevator, standard and highway links map to 1 through 5 in both tables; an unlisted constant
 * keeps 0 and ends in default.
 */
package com.sellaren.ips.internal.obfuscated;

// Ordinal lookup tables for the switches on LinkType in ElevatorAwareMover.
public final class LinkTypeSwitchMappingAlt {
    /**
     * Its length follows values().length, so the array covers every ordinal.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[LinkType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[LinkType.STAIRS.ordinal()] = 1;
        $EnumSwitchMapping$0[LinkType.ESCALATOR.ordinal()] = 2;
        $EnumSwitchMapping$0[LinkType.ELEVATOR.ordinal()] = 3;
        $EnumSwitchMapping$0[LinkType.STANDARD.ordinal()] = 4;
        $EnumSwitchMapping$0[LinkType.STANDARD_HIGHWAY.ordinal()] = 5;
        // Filled with the same values as the first table when the class initialises.
        $EnumSwitchMapping$1 = new int[LinkType.values().length];
        $EnumSwitchMapping$1[LinkType.STAIRS.ordinal()] = 1;
        $EnumSwitchMapping$1[LinkType.ESCALATOR.ordinal()] = 2;
        $EnumSwitchMapping$1[LinkType.ELEVATOR.ordinal()] = 3;
        $EnumSwitchMapping$1[LinkType.STANDARD.ordinal()] = 4;
        $EnumSwitchMapping$1[LinkType.STANDARD_HIGHWAY.ordinal()] = 5;
    }
}
