/*
 * Maps each AppForegroundState constant's ordinal to a switch case number: FOREGROUND gives 1,
 * UNDEFINED 2 and BACKGROUND 3, and any constant not listed keeps the array default 0.
 */
package com.sellaren.ips.internal;

import com.sellaren.ips.internal.obfuscated.AppForegroundState;

public final class AppStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[AppForegroundState.values().length];
        mapping[AppForegroundState.FOREGROUND.ordinal()] = 1;
        mapping[AppForegroundState.UNDEFINED.ordinal()] = 2;
        mapping[AppForegroundState.BACKGROUND.ordinal()] = 3;
        $EnumSwitchMapping$0 = mapping;
    }
}
