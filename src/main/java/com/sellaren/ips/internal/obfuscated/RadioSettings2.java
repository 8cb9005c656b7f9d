package com.sellaren.ips.internal.obfuscated;

/**
 * The settings a positioning session runs with: every settings group, read by key, merged with the
 * settings a map brings, and read through the settings interfaces the components take.
 */
public class RadioSettings2 extends SettingsGroup {
    /** The settings schema version that the legacy keys answer to. */
    public static final class SettingsVersion {
        public static final com.sellaren.ips.internal.obfuscated.SettingsVersion current = com.sellaren.ips.internal.obfuscated.SettingsVersion.V_1_3_12_3;
    }

    public static final SettingsVersion SETTINGS_VERSION = new SettingsVersion();

    private final NavFilterSettings2 navFilterSettings = new NavFilterSettings2();
    private final PositioningSettings2 positioningSettings = new PositioningSettings2();
    private final StepSettings stepSettings = new StepSettings();
    private final BackgroundSettings backgroundSettings = new BackgroundSettings();
    private final PreProcessingSettings preProcessingSettings = new PreProcessingSettings();
    private final BleSettings bleSettings = new BleSettings();
    private final PressureSettings pressureSettings = new PressureSettings();

    /** Takes every setting that the other settings changed, by key; the others keep their values. */
    public final void merge(RadioSettings2 other) {
        for (Setting<Object> setting : other.getSettings()) {
            Setting<Object> own = getSettingsByKey().get(setting.getName());
            if (own != null && setting.isModified()) {
                own.setValue(setting.getValue());
            }
        }
    }

    public final NavFilterModule getNavFilterType() {
        return navFilterSettings.getNavFilterModule().getValue();
    }

    public final int getRadioCacheSize() {
        return positioningSettings.getRadioMapCacheSize().getValue();
    }

    /** Whether steps are detected, and so whether motion is tracked from them. */
    public boolean isEnabled() {
        return positioningSettings.getUseStepDetect().getValue();
    }
}
