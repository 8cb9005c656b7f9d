/*
 * Groups the positioning, radio-scan and heading options into Setting fields. Each field is built
 * from a key, a default, its value class, the platforms it is tagged with, a value-to-text
 * function, a text-to-value function, a null argument and a list of ConfigField entries. Boolean,
 * integer and double settings pair IdentityConverter with a one-type converter that calls
 * ValueParser.parse. The enum settings use label-based serializers and parsers, and some add
 * ConfigField entries that pair an extra key with a version from
 * RadioSettings2.SETTINGS_VERSION.current and a quote-stripping or flag parser. The
 * collectExtraValues override of SettingsGroup derives two extra key/value pairs from the iOS
 * residual method.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.TuplesKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class PositioningSettings2 extends SettingsGroup {
    private final Setting<Boolean> motionSensorsInBackground = new Setting<>(
            "enableMotionSensorsInBackground_android",
            false,
            Boolean.class,
            CollectionsKt.listOf(Platform.ANDROID),
            IdentityConverter.INSTANCE,
            MotionSensorsFlagConverter.INSTANCE,
            null,
            CollectionsKt.emptyList());
    // A missing serializer or parser falls back to the generic conversion
    private final Setting<HeadingUpdateType> stepUpdaterMethod = new Setting<>(
            "stepUpdaterMethod_android",
            HeadingUpdateType.HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END_LINK_TYPE,
            HeadingUpdateType.class,
            CollectionsKt.listOf(Platform.ANDROID),
            StepUpdaterMethodSerializer.INSTANCE == null ? IdentityConverter.INSTANCE : StepUpdaterMethodSerializer.INSTANCE,
            StepUpdaterMethodParser.INSTANCE != null ? StepUpdaterMethodParser.INSTANCE : StepUpdaterMethodDefaultConverter.INSTANCE,
            null,
            CollectionsKt.listOf(new ConfigField<>("stepUpdaterMethod", RadioSettings2.SETTINGS_VERSION.current.getStepUpdaterVersion(), StepUpdaterMethodTrimParser.INSTANCE)));
    /**
     * Unlike stepUpdaterMethod, this key has no _android suffix and the ConfigField list is empty;
     * the label parser and serializer replace the generic fallback unless their INSTANCE is null.
     */
    private final Setting<HeadingSimulationType> stepSimulatorMethod = new Setting<>(
        "stepSimulatorMethod",
        HeadingSimulationType.HEADING_AND_JUMP_DEPENDENT_SIM_STICK_TO_DEAD_ENDS,
        HeadingSimulationType.class,
        CollectionsKt.listOf(Platform.ANDROID),
        StepSimulatorMethodSerializer.INSTANCE == null ? IdentityConverter.INSTANCE : StepSimulatorMethodSerializer.INSTANCE,
        StepSimulatorMethodParser.INSTANCE != null ? StepSimulatorMethodParser.INSTANCE : StepSimulatorMethodDefaultConverter.INSTANCE,
        null,
        CollectionsKt.emptyList());
    /**
     * Tagged for both ANDROID and RADIO and defaults to true; stored text is read back through
     * UseBluetoothScansConverter.
     */
    private final Setting<Boolean> useBluetoothScans = new Setting<>(
            "useBluetoothScans",
            true,
            Boolean.class,
            CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.RADIO}),
            IdentityConverter.INSTANCE,
            UseBluetoothScansConverter.INSTANCE,
            null,
            CollectionsKt.emptyList());
    /**
     * Tagged DEPRECATED as well as ANDROID and RADIO, with a default of false.
     */
    private final Setting<Boolean> radioScanEnabled = new Setting<>(
            "",
            false,
            Boolean.class,
            CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.RADIO, Platform.DEPRECATED}),
            IdentityConverter.INSTANCE,
            RadioScanEnabledConverter.INSTANCE,
            null,
            CollectionsKt.emptyList());
    /**
     * Also carries the DEPRECATED tag besides ANDROID and RADIO; 5 GHz scanning defaults to off.
     */
    private final Setting<Boolean> useWifi5GHzScans = new Setting<>(
            "useWifi5GHzScans",
            false,
            Boolean.class,
            CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.RADIO, Platform.DEPRECATED}),
            IdentityConverter.INSTANCE,
            Wifi5GHzScansConverter.INSTANCE,
            null,
            CollectionsKt.emptyList());
    /**
     * Defaults to true for ANDROID and RADIO, parsed back by IbeaconScansConverter.
     */
    private final Setting<Boolean> useIbeaconScans = new Setting<>(
            "useIbeaconScans",
            true,
            Boolean.class,
            CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.RADIO}),
            IdentityConverter.INSTANCE,
            IbeaconScansConverter.INSTANCE,
            null,
            CollectionsKt.emptyList());
    /**
     * Integer setting with a default of 1300; its text form becomes an Integer again through
     * BluetoothScanIntervalConverter.
     */
    private final Setting<Integer> bluetoothScanInterval = new Setting<>(
            "bluetoothScanInterval",
            1300,
            Integer.class,
            CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.RADIO}),
            IdentityConverter.INSTANCE,
            BluetoothScanIntervalConverter.INSTANCE,
            null,
            CollectionsKt.emptyList());
    /**
     * This and the next two flags are tagged ANDROID and HEADING, and each defaults to true.
     */
    private final Setting<Boolean> useHeading = new Setting<>(
            "useHeading_android",
            true,
            Boolean.class,
            CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.HEADING}),
            IdentityConverter.INSTANCE,
            HeadingFlagConverter.INSTANCE,
            null,
            CollectionsKt.emptyList());
    private final Setting<Boolean> estimateHeadingBias = new Setting<>(
            "estimateHeadingBias_android",
            true,
            Boolean.class,
            CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.HEADING}),
            IdentityConverter.INSTANCE,
            HeadingBiasFlagConverter.INSTANCE,
            null,
            CollectionsKt.emptyList());
    private final Setting<Boolean> useStepDetect = new Setting<>(
            "useStepDetect",
            true,
            Boolean.class,
            CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.HEADING}),
            IdentityConverter.INSTANCE,
            StepDetectFlagConverter.INSTANCE,
            null,
            CollectionsKt.emptyList());
    /**
     * Tagged IOS and RADIO. The two ConfigField keys, radioResidualMethod and useRelativeRadio,
     * are the same keys collectExtraValues writes: the trim parser strips the quotes that method
     * adds around the label, and the flag converter turns a true/false string back into a method.
     */
    private final Setting<RadioResidualMethod> radioResidualMethodIos = new Setting<>(
            "radioResidualMethod_ios",
            RadioResidualMethod.RELATIVE_CAPPED,
            RadioResidualMethod.class,
            CollectionsKt.listOf(new Platform[]{Platform.IOS, Platform.RADIO}),
            RadioResidualMethodIosSerializer.INSTANCE == null ? IdentityConverter.INSTANCE : RadioResidualMethodIosSerializer.INSTANCE,
            RadioResidualMethodIosParser.INSTANCE != null ? RadioResidualMethodIosParser.INSTANCE : RadioResidualMethodIosConverter.INSTANCE,
            null,
            CollectionsKt.listOf(new ConfigField[]{new ConfigField<>("radioResidualMethod", RadioSettings2.SETTINGS_VERSION.current.getRadioResidualVersion(), RadioResidualMethodTrimParser.INSTANCE),
                    new ConfigField<>("useRelativeRadio", RadioSettings2.SETTINGS_VERSION.current.getRelativeRadioVersion(), RelativeRadioFlagConverter.INSTANCE)}));
    /**
     * Same shape as radioResidualMethodIos but tagged ANDROID; its flag key is useRelativeWifi and
     * it has its own parser pair. collectExtraValues reads only the iOS field, so this one adds no
     * extra pairs.
     */
    private final Setting<RadioResidualMethod> radioResidualMethodAndroid = new Setting<>(
            "radioResidualMethod_android",
            RadioResidualMethod.RELATIVE_CAPPED,
            RadioResidualMethod.class,
            CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.RADIO}),
            RadioResidualMethodAndroidSerializer.INSTANCE == null ? IdentityConverter.INSTANCE : RadioResidualMethodAndroidSerializer.INSTANCE,
            RadioResidualMethodAndroidParser.INSTANCE != null ? RadioResidualMethodAndroidParser.INSTANCE : RadioResidualMethodAndroidDefaultConverter.INSTANCE,
            null,
            CollectionsKt.listOf(new ConfigField[]{new ConfigField<>("radioResidualMethod", RadioSettings2.SETTINGS_VERSION.current.getRadioResidualVersion(), RelativeWifiMethodTrimParser.INSTANCE),
                    new ConfigField<>("useRelativeWifi", RadioSettings2.SETTINGS_VERSION.current.getRelativeRadioVersion(), RelativeWifiFlagConverter.INSTANCE)}));
    /**
     * This and the next five double settings are tagged ANDROID and RADIO, and each parses through
     * its own ValueParser-backed converter; the defaults in order are 0.01, 10.0, 0.01, 0.1, 10.0
     * and -90.0.
     */
    private final Setting<Double> processNoiseStdDevForBiasUpdate = new Setting<>(
            "processNoiseStdDevForBiasUpdate_android",
            0.01d,
            Double.class,
            CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.RADIO}),
            IdentityConverter.INSTANCE,
            ProcessNoiseBiasUpdateConverter.INSTANCE,
            null,
            CollectionsKt.emptyList());
    private final Setting<Double> measurementNoiseStdDevForBiasUpdate = new Setting<>(
            "measurementNoiseStdDevForBiasUpdate_android",
            10.0d,
            Double.class,
            CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.RADIO}),
            IdentityConverter.INSTANCE,
            MeasurementNoiseBiasUpdateConverter.INSTANCE,
            null,
            CollectionsKt.emptyList());
    private final Setting<Double> processNoiseStdDevForLineBiasSlope = new Setting<>(
            "processNoiseStdDevForLineBiasSlope_android",
            0.01d,
            Double.class,
            CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.RADIO}),
            IdentityConverter.INSTANCE,
            ProcessNoiseLineSlopeConverter.INSTANCE,
            null,
            CollectionsKt.emptyList());
    private final Setting<Double> processNoiseStdDevForLineBiasOffset = new Setting<>(
            "processNoiseStdDevForLineBiasOffset_android",
            0.1d,
            Double.class,
            CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.RADIO}),
            IdentityConverter.INSTANCE,
            ProcessNoiseLineOffsetConverter.INSTANCE,
            null,
            CollectionsKt.emptyList());
    private final Setting<Double> measurementNoiseStdDevForLineBias = new Setting<>(
            "measurementNoiseStdDevForLineBias_android",
            10d,
            Double.class,
            CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.RADIO}),
            IdentityConverter.INSTANCE,
            MeasurementNoiseLineBiasConverter.INSTANCE,
            null,
            CollectionsKt.emptyList());
    private final Setting<Double> minRadioLevelForBiasUpdate = new Setting<>(
            "minRadioLevelForBiasUpdate_android",
            -90.0d,
            Double.class,
            CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.RADIO}),
            IdentityConverter.INSTANCE,
            MinRadioLevelConverter.INSTANCE,
            null,
            CollectionsKt.emptyList());
    /**
     * Android-only flag that defaults to true and is parsed by BackgroundFlagConverter.
     */
    private final Setting<Boolean> backgroundFlag = new Setting<>(
            "",
            true,
            Boolean.class,
            CollectionsKt.listOf(Platform.ANDROID),
            IdentityConverter.INSTANCE,
            BackgroundFlagConverter.INSTANCE,
            null,
            CollectionsKt.emptyList());
    /**
     * The key is spelled forceDBUploads, which differs in case from the field and getter names;
     * Android only, default false.
     */
    private final Setting<Boolean> forceDbUploads = new Setting<>(
            "forceDBUploads",
            false,
            Boolean.class,
            CollectionsKt.listOf(Platform.ANDROID),
            IdentityConverter.INSTANCE,
            ForceDbUploadsConverter.INSTANCE,
            null,
            CollectionsKt.emptyList());
    /**
     * Android-only Integer with a default of 300, read back through RadioMapCacheSizeConverter.
     */
    private final Setting<Integer> radioMapCacheSize = new Setting<>("radioMapCacheSize_android",
            300,
            Integer.class,
            CollectionsKt.listOf(Platform.ANDROID),
            IdentityConverter.INSTANCE,
            RadioMapCacheSizeConverter.INSTANCE,
            null,
            CollectionsKt.emptyList());
    /**
     * Every getter returns the same Setting instance each time, because the fields are final and
     * assigned once when the group is constructed.
     */
    public final Setting<Boolean> getMotionSensorsInBackground() {
        return motionSensorsInBackground;
    }

    public final Setting<HeadingUpdateType> getStepUpdaterMethod() {
        return stepUpdaterMethod;
    }

    public final Setting<HeadingSimulationType> getStepSimulatorMethod() {
        return stepSimulatorMethod;
    }

    /**
     * Derives pairs from radioResidualMethodIos. When changesOnly is false, or isModified reports
     * a change, it adds useRelativeRadio and radioResidualMethod. When changesOnly is true and the
     * setting is unmodified, it returns an empty list. Example: the value RELATIVE_CAPPED gives
     * (useRelativeRadio, true) and (radioResidualMethod, its label in double quotes).
     */
    @Override
    protected List<Pair<String, String>> collectExtraValues(boolean changesOnly) {
        List extraValues = new ArrayList<>();
        if (!changesOnly || radioResidualMethodIos.isModified()) {
            String s = null;
            // STANDARD maps to the bare string false, and RELATIVE, RELATIVE_CAPPED and
            // RECURSIVE_RELATIVE all map to true; unlike the label below, these strings carry no
            // quotes.
            switch (radioResidualMethodIos.getValue()) {
                case STANDARD:
                    s = "false";
                    break;
                case RELATIVE:
                case RELATIVE_CAPPED:
                case RECURSIVE_RELATIVE:
                    s = "true";
                    break;
            }
            // Both pairs are added within the same branch, so the flag and the method label are
            // always emitted together. Read back through RelativeRadioFlagConverter, true becomes
            // RELATIVE, so RELATIVE_CAPPED comes back as RELATIVE from this flag alone, while the
            // quoted label keeps the exact method.
            extraValues.add(TuplesKt.to("useRelativeRadio", s));
            // The label is wrapped in double quotes, the same character that
            // RadioResidualMethodTrimParser strips from both ends before calling fromLabel.
            extraValues.add(TuplesKt.to("radioResidualMethod", "\"" + radioResidualMethodIos.getValue().getLabel() + "\""));
        }
        return extraValues;
    }

    public final Setting<Boolean> getUseBluetoothScans() {
        return useBluetoothScans;
    }

    public final Setting<Boolean> getRadioScanEnabled() {
        return radioScanEnabled;
    }

    public final Setting<Boolean> getUseWifi5GHzScans() {
        return useWifi5GHzScans;
    }

    public final Setting<Boolean> getUseIbeaconScans() {
        return useIbeaconScans;
    }

    public final Setting<Integer> getBluetoothScanInterval() {
        return bluetoothScanInterval;
    }

    public final Setting<Boolean> getUseHeading() {
        return useHeading;
    }

    public final Setting<Boolean> getEstimateHeadingBias() {
        return estimateHeadingBias;
    }

    public final Setting<Boolean> getUseStepDetect() {
        return useStepDetect;
    }

    public final Setting<RadioResidualMethod> getRadioResidualMethodIos() {
        return radioResidualMethodIos;
    }

    public final Setting<RadioResidualMethod> getRadioResidualMethodAndroid() {
        return radioResidualMethodAndroid;
    }

    public final Setting<Double> getProcessNoiseStdDevForBiasUpdate() {
        return processNoiseStdDevForBiasUpdate;
    }

    public final Setting<Double> getMeasurementNoiseStdDevForBiasUpdate() {
        return measurementNoiseStdDevForBiasUpdate;
    }

    public final Setting<Double> getProcessNoiseStdDevForLineBiasSlope() {
        return processNoiseStdDevForLineBiasSlope;
    }

    public final Setting<Double> getProcessNoiseStdDevForLineBiasOffset() {
        return processNoiseStdDevForLineBiasOffset;
    }

    public final Setting<Double> getMeasurementNoiseStdDevForLineBias() {
        return measurementNoiseStdDevForLineBias;
    }

    public final Setting<Double> getMinRadioLevelForBiasUpdate() {
        return minRadioLevelForBiasUpdate;
    }

    public final Setting<Boolean> getBackgroundFlag() {
        return backgroundFlag;
    }

    public final Setting<Boolean> getForceDbUploads() {
        return forceDbUploads;
    }

    public final Setting<Integer> getRadioMapCacheSize() {
        return radioMapCacheSize;
    }
}
