package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class PressureSettings extends SettingsGroup {
    private final Setting<Boolean> pressureEnabled;

    public PressureSettings() {
        List tags;
        Boolean defaultOff = false;

        List<Platform> x = CollectionsKt.listOf(Platform.EXPERIMENTAL);
        Class pressureEnabledType = Boolean.class;
        tags = CollectionsKt.emptyList();
        Transform trans1 = IdentityConverter.INSTANCE;
        Transform trans3 = PressureEnabledConverter.INSTANCE;
        // The stored key is "pressureEnabledMap", not the field name. It defaults to false and
        // applies only to the experimental platform.
        this.pressureEnabled = new Setting<>("pressureEnabledMap", defaultOff, pressureEnabledType, x, trans1, trans3, null, tags);
    }

    /**
     * Returns the pressureEnabled setting.
     */
    public final Setting<Boolean> getRssiFloor() {
        return this.pressureEnabled;
    }
}
