/*
 * Builds a settings group with one Boolean setting: key pressureEnabledMap, default false, listed
 * only for the EXPERIMENTAL platform, and parsed from a String by PressureEnabledConverter.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class PressureSettings extends SettingsGroup {
    private final Setting<Boolean> pressureEnabled;

    public PressureSettings() {
        List tags;
        Boolean defaultOff = false;

        List<Platform> x = CollectionsKt.listOf(Platform.EXPERIMENTAL);
        Class pressureEnabledType = Boolean.class;
        tags = CollectionsKt.emptyList();
        Function1 trans1 = IdentityConverter.INSTANCE;
        Function1 trans3 = PressureEnabledConverter.INSTANCE;
        // IdentityConverter is the outward function here, as for the other Boolean settings, and
        // the getter returns this same object.
        this.pressureEnabled = new Setting<>("pressureEnabledMap", defaultOff, pressureEnabledType, x, trans1, trans3, null, tags);
    }

    public final Setting<Boolean> getPressureEnabled() {
        return this.pressureEnabled;
    }
}
