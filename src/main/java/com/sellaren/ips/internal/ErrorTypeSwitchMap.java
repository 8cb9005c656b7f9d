/*
 * Maps each ZoneDetectionError ordinal to a switch case number: FAILED_SERVER_COMMUNICATION gives
 * 1, MISSING_INTERNET_CONNECTION 2, and any other constant keeps the array default 0.
 */
package com.sellaren.ips.internal;

import com.sellaren.ips.internal.obfuscated.ZoneDetectionError;

public final class ErrorTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ZoneDetectionError.values().length];
        mapping[ZoneDetectionError.FAILED_SERVER_COMMUNICATION.ordinal()] = 1;
        mapping[ZoneDetectionError.MISSING_INTERNET_CONNECTION.ordinal()] = 2;
        $EnumSwitchMapping$0 = mapping;
    }
}
