/*
 * Maps each LocationAvailability ordinal to a case number: Available to 1, NotAvailable to 2, and
 * any other constant to the default 0.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.LocationAvailability;

public final class AvailabilitySwitchMappings
{
    public static final int[] $EnumSwitchMapping$0 = new int[LocationAvailability.values().length];

    static {
        $EnumSwitchMapping$0[LocationAvailability.Available.ordinal()] = 1;
        $EnumSwitchMapping$0[LocationAvailability.NotAvailable.ordinal()] = 2;
    }
}
