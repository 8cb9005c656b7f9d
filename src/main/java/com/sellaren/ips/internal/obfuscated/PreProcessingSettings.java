/*
 * Declares eight pre-processing settings and builds all of them eagerly in the constructor. Each
 * Setting gets a string key, a default value, its value class, a platform list, an identity
 * converter and a text parser. Two trailing arguments, null and an empty list, follow, and their
 * roles are defined by Setting. Every setting carries the same two platform tags,
 * PRE_PROCESSING_DATA_OUTPUT and ANDROID. The getters return the same Setting objects each time.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class PreProcessingSettings extends SettingsGroup
{
    /**
     * The only Boolean setting; the other seven hold Doubles.
     */
    private final Setting<Boolean> preProcessingDataOutput;
    /**
     * Double settings are each paired with their own parser class, and all of those parsers
     * delegate to ValueParser.
     */
    private final Setting<Double> motionChangeReportInterval;
    private final Setting<Double> stillMeasureMaxThreshold;
    private final Setting<Double> stillDetectionReportInterval;
    private final Setting<Double> allowUpdateVerticalAxisDeviationThreshold;
    private final Setting<Double> accVarianceInitValue;
    private final Setting<Double> cutOffFreqHzForAccVectorMeanFilter;
    private final Setting<Double> cutOffFreqHzForAccVectorVarianceFilter;

    public PreProcessingSettings()
    {
        // Defaults to false and is parsed by BooleanValueParser. The primitive default is boxed to
        // Boolean to fit the type parameter.
        preProcessingDataOutput = new Setting<>("ppdoPreProcessingDataOutput_android",
                                                false,
                                                Boolean.class,
                                                CollectionsKt.listOf(new Platform[]{Platform.PRE_PROCESSING_DATA_OUTPUT, Platform.ANDROID}),
                                                IdentityConverter.INSTANCE,
                                                BooleanValueParser.INSTANCE,
                                                null,
                                                CollectionsKt.emptyList());
        // Defaults to 0.5 and is parsed by MotionChangeIntervalParser.
        motionChangeReportInterval = new Setting<>("ppdoMotionChangeReportTimeIntervalThresholdInSec_android",
                                                   0.5d,
                                                   Double.class,
                                                   CollectionsKt.listOf(new Platform[]{Platform.PRE_PROCESSING_DATA_OUTPUT, Platform.ANDROID}),
                                                   IdentityConverter.INSTANCE,
                                                   MotionChangeIntervalParser.INSTANCE,
                                                   null,
                                                   CollectionsKt.emptyList());
        // Defaults to 0.025 and is parsed by StillMeasureThresholdParser.
        stillMeasureMaxThreshold = new Setting<>("ppdoStillMeasureMaxThresholdForStillDetection_android",
                                                 0.025d,
                                                 Double.class,
                                                 CollectionsKt.listOf(new Platform[]{Platform.PRE_PROCESSING_DATA_OUTPUT, Platform.ANDROID}),
                                                 IdentityConverter.INSTANCE,
                                                 StillMeasureThresholdParser.INSTANCE,
                                                 null,
                                                 CollectionsKt.emptyList());
        // Defaults to 0.5 and is parsed by StillDetectionIntervalParser.
        stillDetectionReportInterval = new Setting<>("ppdoStillDetectionReportTimeIntervalThresholdInSec_android",
                                                     0.5d,
                                                     Double.class,
                                                     CollectionsKt.listOf(new Platform[]{Platform.PRE_PROCESSING_DATA_OUTPUT, Platform.ANDROID}),
                                                     IdentityConverter.INSTANCE,
                                                     StillDetectionIntervalParser.INSTANCE,
                                                     null,
                                                     CollectionsKt.emptyList());
        // Defaults to 0.01 and is parsed by VerticalAxisDeviationParser.
        allowUpdateVerticalAxisDeviationThreshold = new Setting<>("ppdoAllowUpdateVerticalAxisDeviationThreshold_android",
                                                                  0.01d,
                                                                  Double.class,
                                                                  CollectionsKt.listOf(new Platform[]{Platform.PRE_PROCESSING_DATA_OUTPUT, Platform.ANDROID}),
                                                                  IdentityConverter.INSTANCE,
                                                                  VerticalAxisDeviationParser.INSTANCE,
                                                                  null,
                                                                  CollectionsKt.emptyList());
        // Defaults to 0.1 and is parsed by AccVarianceInitParser.
        accVarianceInitValue = new Setting<>("ppdoAccVarianceInitValue_android",
                                             0.1d,
                                             Double.class,
                                             CollectionsKt.listOf(new Platform[]{Platform.PRE_PROCESSING_DATA_OUTPUT, Platform.ANDROID}),
                                             IdentityConverter.INSTANCE,
                                             AccVarianceInitParser.INSTANCE,
                                             null,
                                             CollectionsKt.emptyList());
        // Defaults to 0.25 and is parsed by CutOffFreqMeanFilterParser.
        cutOffFreqHzForAccVectorMeanFilter = new Setting<>("ppdoCutOffFreqHzForAccVectorMeanFilter_android",
                                                           0.25d,
                                                           Double.class,
                                                           CollectionsKt.listOf(new Platform[]{Platform.PRE_PROCESSING_DATA_OUTPUT, Platform.ANDROID}),
                                                           IdentityConverter.INSTANCE,
                                                           CutOffFreqMeanFilterParser.INSTANCE,
                                                           null,
                                                           CollectionsKt.emptyList());
        // Defaults to 0.5 and is parsed by CutOffFreqVarianceFilterParser. The Double.class
        // argument matches both the field's type parameter and what the parser produces.
        cutOffFreqHzForAccVectorVarianceFilter = new Setting<>("ppdoCutOffFreqHzForAccVectorVarianceFilter_android",
                                                               0.5d,
                                                               Double.class,
                                                               CollectionsKt.listOf(new Platform[]{Platform.PRE_PROCESSING_DATA_OUTPUT, Platform.ANDROID}),
                                                               IdentityConverter.INSTANCE,
                                                               CutOffFreqVarianceFilterParser.INSTANCE,
                                                               null,
                                                               CollectionsKt.emptyList());
    }

    /**
     * Each getter returns the field itself, so all callers share one Setting per instance.
     */
    public final Setting<Boolean> getPreProcessingDataOutput()
    {
        return preProcessingDataOutput;
    }

    public final Setting<Double> getMotionChangeReportInterval()
    {
        return motionChangeReportInterval;
    }

    public final Setting<Double> getStillMeasureMaxThreshold()
    {
        return stillMeasureMaxThreshold;
    }

    public final Setting<Double> getStillDetectionReportInterval()
    {
        return stillDetectionReportInterval;
    }

    public final Setting<Double> getAllowUpdateVerticalAxisDeviationThreshold()
    {
        return allowUpdateVerticalAxisDeviationThreshold;
    }

    public final Setting<Double> getAccVarianceInitValue()
    {
        return accVarianceInitValue;
    }

    public final Setting<Double> getCutOffFreqHzForAccVectorMeanFilter()
    {
        return cutOffFreqHzForAccVectorMeanFilter;
    }

    public final Setting<Double> getCutOffFreqHzForAccVectorVarianceFilter()
    {
        return cutOffFreqHzForAccVectorVarianceFilter;
    }
}
