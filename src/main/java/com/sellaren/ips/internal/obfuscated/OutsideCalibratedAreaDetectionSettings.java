/*
 * Builds a settings group of nine Android settings: one Boolean switch, seven Double thresholds
 * and one PolygonGeometry. Each Setting gets a key, a default, its value class, a Platform list, a
 * function from the value to output, a function that parses a String, then null and a tag list.
 * The tag list is empty for every setting here. The Boolean and Double settings pair
 * IdentityConverter with a ValueParser-based converter, and the polygon pairs PolygonSerializer
 * with PolygonDeserializer. The constructor builds each Setting once, and the getters return those
 * objects.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class OutsideCalibratedAreaDetectionSettings extends SettingsGroup {
    private final Setting<Boolean> outsideCalibratedAreaDetectionEnabledAndroid;
    private final Setting<Double> ocadPosStdDevMaxThresholdAndroid;
    private final Setting<Double> ocadFloorProbabilityMinThresholdAndroid;
    private final Setting<Double> ocadMaxMeasuredRssiMinThresholdAndroid;
    private final Setting<Double> ocadMissingOverDetectedRatioMaxThresholdAndroid;
    private final Setting<Double> ocadStrongExpectedOverMeasuredRatioMaxThresholdAndroid;
    private final Setting<Double> ocadRssiMinThresholdAndroid;
    private final Setting<Double> ocadStrongRssiMinThresholdAndroid;
    private final Setting<PolygonGeometry> ocadCalibratedAreaPolygonAndroid;

    public OutsideCalibratedAreaDetectionSettings() {
        List tags;
        Boolean defaultOff = false;
        // The list names OUTSIDE_CALIBRATED_AREA_DETECTION before ANDROID. Every setting in this
        // class uses that same pair in that order, and each call builds a new list from a new
        // array.
        List<Platform> x = CollectionsKt.listOf(new Platform[]{Platform.OUTSIDE_CALIBRATED_AREA_DETECTION, Platform.ANDROID});
        Class enabledType = Boolean.class;
        tags = CollectionsKt.emptyList();
        Function1 trans1 = IdentityConverter.INSTANCE;
        Function1 trans2 = OcadEnabledConverter.INSTANCE;
        // The switch defaults to false, and its String parser is OcadEnabledConverter.
        this.outsideCalibratedAreaDetectionEnabledAndroid = new Setting<>("outsideCalibratedAreaDetectionEnabled_android", defaultOff, enabledType, x, trans1, trans2, null, tags);
        // The locals defaultValue, thresholdType, x, tags and the two functions are reassigned
        // before each Setting. Java passes their current values at each constructor call, so a
        // later reassignment cannot change arguments already passed. The threshold defaults, in
        // order, are 6.0, 0.9, -75.0, 0.5, 5.0, -100.0 and -80.0, each autoboxed to Double.
        Double defaultValue = 6.0D;
        Class thresholdType = Double.class;
        x = CollectionsKt.listOf(new Platform[]{Platform.OUTSIDE_CALIBRATED_AREA_DETECTION, Platform.ANDROID});
        tags = CollectionsKt.emptyList();
        trans1 = IdentityConverter.INSTANCE;
        trans2 = OcadPosStdDevConverter.INSTANCE;
        this.ocadPosStdDevMaxThresholdAndroid = new Setting<>("ocadPosStdDevMaxThreshold_android", defaultValue, thresholdType, x, trans1, trans2, null, tags);
        // Each threshold below repeats the same block and changes only the default, key and
        // parser. Every final field must be assigned in this constructor, so a new threshold also
        // needs its own block here.
        defaultValue = 0.9D;
        thresholdType = Double.class;
        x = CollectionsKt.listOf(new Platform[]{Platform.OUTSIDE_CALIBRATED_AREA_DETECTION, Platform.ANDROID});
        tags = CollectionsKt.emptyList();
        trans1 = IdentityConverter.INSTANCE;
        trans2 = OcadFloorProbabilityConverter.INSTANCE;
        this.ocadFloorProbabilityMinThresholdAndroid = new Setting<>("ocadFloorProbabilityMinThreshold_android", defaultValue, thresholdType, x, trans1, trans2, null, tags);
        defaultValue = -75.0D;
        thresholdType = Double.class;
        x = CollectionsKt.listOf(new Platform[]{Platform.OUTSIDE_CALIBRATED_AREA_DETECTION, Platform.ANDROID});
        tags = CollectionsKt.emptyList();
        trans1 = IdentityConverter.INSTANCE;
        trans2 = OcadMaxMeasuredRssiConverter.INSTANCE;
        this.ocadMaxMeasuredRssiMinThresholdAndroid = new Setting<>("ocadMaxMeasuredRssiMinThreshold_android", defaultValue, thresholdType, x, trans1, trans2, null, tags);
        defaultValue = 0.5D;
        thresholdType = Double.class;
        x = CollectionsKt.listOf(new Platform[]{Platform.OUTSIDE_CALIBRATED_AREA_DETECTION, Platform.ANDROID});
        tags = CollectionsKt.emptyList();
        trans1 = IdentityConverter.INSTANCE;
        trans2 = OcadMissingOverDetectedRatioConverter.INSTANCE;
        this.ocadMissingOverDetectedRatioMaxThresholdAndroid = new Setting<>("ocadMissingOverDetectedRatioMaxThreshold_android", defaultValue, thresholdType, x, trans1, trans2, null, tags);
        defaultValue = 5.0D;
        thresholdType = Double.class;
        x = CollectionsKt.listOf(new Platform[]{Platform.OUTSIDE_CALIBRATED_AREA_DETECTION, Platform.ANDROID});
        tags = CollectionsKt.emptyList();
        trans1 = IdentityConverter.INSTANCE;
        trans2 = OcadStrongExpectedOverMeasuredRatioConverter.INSTANCE;
        this.ocadStrongExpectedOverMeasuredRatioMaxThresholdAndroid = new Setting<>("ocadStrongExpectedOverMeasuredRatioMaxThreshold_android", defaultValue, thresholdType, x, trans1, trans2, null, tags);
        defaultValue = -100.0D;
        thresholdType = Double.class;
        x = CollectionsKt.listOf(new Platform[]{Platform.OUTSIDE_CALIBRATED_AREA_DETECTION, Platform.ANDROID});
        tags = CollectionsKt.emptyList();
        trans1 = IdentityConverter.INSTANCE;
        trans2 = OcadRssiMinConverter.INSTANCE;
        this.ocadRssiMinThresholdAndroid = new Setting<>("ocadRssiMinThreshold_android", defaultValue, thresholdType, x, trans1, trans2, null, tags);
        // This default of -80.0 is 20 above the -100.0 of ocadRssiMinThreshold_android.
        defaultValue = -80.0D;
        thresholdType = Double.class;
        x = CollectionsKt.listOf(new Platform[]{Platform.OUTSIDE_CALIBRATED_AREA_DETECTION, Platform.ANDROID});
        tags = CollectionsKt.emptyList();
        trans1 = IdentityConverter.INSTANCE;
        trans2 = OcadStrongRssiMinConverter.INSTANCE;
        this.ocadStrongRssiMinThresholdAndroid = new Setting<>("ocadStrongRssiMinThreshold_android", defaultValue, thresholdType, x, trans1, trans2, null, tags);
        x = CollectionsKt.listOf(new Platform[]{Platform.OUTSIDE_CALIBRATED_AREA_DETECTION, Platform.ANDROID});
        trans1 = PolygonDeserializer.INSTANCE;
        trans2 = PolygonSerializer.INSTANCE;
        tags = CollectionsKt.emptyList();
        // Both functions are set just above. Only if one were null would CalibratedAreaConverter
        // parse through ValueParser, or IdentityConverter take the outward place.
        if (trans1 == null) {
            trans1 = CalibratedAreaConverter.INSTANCE;
        }

        if (trans2 == null) {
            trans2 = IdentityConverter.INSTANCE;
        }

        Class polygonType = PolygonGeometry.class;
        // trans2 (PolygonSerializer) goes fifth and trans1 (PolygonDeserializer) goes sixth. This
        // matches the other settings, where the outward function comes first and the String parser
        // second. The default is null, which PolygonSerializer writes as two double-quote
        // characters, and an unreadable polygon also parses back to null.
        this.ocadCalibratedAreaPolygonAndroid = new Setting<>("ocadCalibratedAreaPolygon_android", null, polygonType, x, trans2, trans1, null, tags);
    }

    public final Setting<Boolean> getOutsideCalibratedAreaDetectionEnabledAndroid() {
        return this.outsideCalibratedAreaDetectionEnabledAndroid;
    }

    public final Setting<Double> getOcadPosStdDevMaxThresholdAndroid() {
        return this.ocadPosStdDevMaxThresholdAndroid;
    }

    public final Setting<Double> getOcadFloorProbabilityMinThresholdAndroid() {
        return this.ocadFloorProbabilityMinThresholdAndroid;
    }

    public final Setting<Double> getOcadMaxMeasuredRssiMinThresholdAndroid() {
        return this.ocadMaxMeasuredRssiMinThresholdAndroid;
    }

    public final Setting<Double> getOcadMissingOverDetectedRatioMaxThresholdAndroid() {
        return this.ocadMissingOverDetectedRatioMaxThresholdAndroid;
    }

    public final Setting<Double> getOcadStrongExpectedOverMeasuredRatioMaxThresholdAndroid() {
        return this.ocadStrongExpectedOverMeasuredRatioMaxThresholdAndroid;
    }

    public final Setting<Double> getOcadRssiMinThresholdAndroid() {
        return this.ocadRssiMinThresholdAndroid;
    }

    public final Setting<Double> getOcadStrongRssiMinThresholdAndroid() {
        return this.ocadStrongRssiMinThresholdAndroid;
    }

    public final Setting<PolygonGeometry> getOcadCalibratedAreaPolygonAndroid() {
        return this.ocadCalibratedAreaPolygonAndroid;
    }
}
