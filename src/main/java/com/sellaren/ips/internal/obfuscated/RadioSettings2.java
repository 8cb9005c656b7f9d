package com.sellaren.ips.internal.obfuscated;

/**
 * The settings a positioning session runs with: every settings group, read by key, merged with the
 * settings a map brings, and read through the settings interfaces the components take.
 */
public class RadioSettings2 extends SettingsGroup implements SessionSettings, ScalerSettings, SensorSettings, Toggle, PositionVariabilitySettings, MotionSettings, ExtendedRadioSettings, LikelihoodSettings, RejectionSettings, ReinitSettings, TopNSettings, BufferSettings {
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
    private final GyroSettings gyroSettings = new GyroSettings();
    private final OutsideCalibratedAreaDetectionSettings outsideCalibratedAreaDetectionSettings = new OutsideCalibratedAreaDetectionSettings();

    /** Takes every setting that the other settings changed, by key; the others keep their values. */
    public final void merge(RadioSettings2 other) {
        for (Setting<Object> setting : other.getSettings()) {
            Setting<Object> own = getSettingsByKey().get(setting.getName());
            if (own != null && setting.isModified()) {
                own.setValue(setting.getValue());
            }
        }
    }

    public final OutsideCalibratedAreaDetectionSettings getOutsideCalibratedAreaDetectionSettings() {
        return outsideCalibratedAreaDetectionSettings;
    }

    public final NavFilterModule getNavFilterType() {
        return navFilterSettings.getNavFilterModule().getValue();
    }

    public final int getRadioCacheSize() {
        return positioningSettings.getRadioMapCacheSize().getValue();
    }

    /** Whether the motion pre-processing data is put out, and so whether motion is tracked. */
    public boolean isEnabled() {
        return preProcessingSettings.getPreProcessingDataOutput().getValue();
    }

    @Override
    public boolean reportUndecidedLocations() {
        return navFilterSettings.getReportUndecidedLocations().getValue();
    }

    @Override
    public boolean reportNativeStepCounterLocations() {
        return navFilterSettings.getReportNativeStepCounterEventLocations().getValue();
    }

    @Override
    public boolean reportStepLocations() {
        return navFilterSettings.getReportStepEventLocations_android().getValue();
    }

    @Override
    public double getMinLocationIntervalSec() {
        return navFilterSettings.getMinLocationReportIntervalInSec_android().getValue();
    }

    @Override
    public double getMinHeadingIntervalSec() {
        return navFilterSettings.getMinHeadingReportIntervalInSec_android().getValue();
    }

    /** A location's standard deviation is limited to stdDevMin..stdDevMax, then scaled to its uncertainty radius. */
    @Override
    public double getLowerBound() {
        return navFilterSettings.getStdDevMin().getValue();
    }

    @Override
    public double getUpperBound() {
        return navFilterSettings.getStdDevMax().getValue();
    }

    @Override
    public double getFactor() {
        return navFilterSettings.getStdToUncertaintyRadiusFactor().getValue();
    }

    @Override
    public boolean isOn() {
        return positioningSettings.getBackgroundFlag().getValue();
    }

    /** Whether beacon observations are uploaded at every location status, not only confirmed ones. */
    @Override
    public boolean isVisible() {
        return positioningSettings.getForceDbUploads().getValue();
    }

    @Override
    public double getMaxDistanceThreshold() {
        return navFilterSettings.getMaxDistanceForSteady_android().getValue();
    }

    @Override
    public double getMaxVariabilityDistance() {
        return navFilterSettings.getMaxFilteredDistanceForSteady_android().getValue();
    }

    @Override
    public double getMaxVerticalDistance() {
        return navFilterSettings.getMaxPosStdDevForSteady_android().getValue();
    }

    @Override
    public boolean isLocationConfirmedRequired() {
        return navFilterSettings.getRequireLocationConfirmedForSteady_android().getValue();
    }

    @Override
    public int getDecayStep() {
        return navFilterSettings.getSettledCounterDecreaseSize_android().getValue();
    }

    @Override
    public int getSteadyCountThreshold() {
        return navFilterSettings.getSettledCounterThreshold_android().getValue();
    }

    @Override
    public double getStepLengthScale2() {
        return navFilterSettings.getPosStdDevFactorForSteady_android().getValue();
    }

    @Override
    public double getSmoothingFactor() {
        return navFilterSettings.getPosFilterLambdaForSteady_android().getValue();
    }

    /** The motion pre-processing settings, in the order they are declared. */
    @Override
    public double getMotionChangeIntervalInSec() {
        return preProcessingSettings.getMotionChangeReportInterval().getValue();
    }

    @Override
    public double getStillMeasureThreshold() {
        return preProcessingSettings.getStillMeasureMaxThreshold().getValue();
    }

    @Override
    public double getStillReportIntervalInSec() {
        return preProcessingSettings.getStillDetectionReportInterval().getValue();
    }

    @Override
    public double getStillVectorChangeThreshold() {
        return preProcessingSettings.getAllowUpdateVerticalAxisDeviationThreshold().getValue();
    }

    @Override
    public double getInitialAccVariance() {
        return preProcessingSettings.getAccVarianceInitValue().getValue();
    }

    @Override
    public double getAccMeanFilterTimeConstant() {
        return preProcessingSettings.getCutOffFreqHzForAccVectorMeanFilter().getValue();
    }

    @Override
    public double getAccVarianceFilterTimeConstant() {
        return preProcessingSettings.getCutOffFreqHzForAccVectorVarianceFilter().getValue();
    }

    /** The weakest radio level the bias models use. */
    @Override
    public double getLevelLimit() {
        return positioningSettings.getMinRadioLevelForBiasUpdate().getValue();
    }

    @Override
    public double getVarianceScale() {
        return positioningSettings.getProcessNoiseStdDevForBiasUpdate().getValue();
    }

    @Override
    public double getNoiseVariance() {
        return positioningSettings.getMeasurementNoiseStdDevForBiasUpdate().getValue();
    }

    /** A heading difference d is weighted headingDiffFactor * exp(-headingDiffExpFactor * d * d) + headingDiffTerm. */
    @Override
    public double getLikelihoodAmplitude() {
        return navFilterSettings.getHeadingDiffFactor().getValue();
    }

    @Override
    public double getLikelihoodSigma() {
        return navFilterSettings.getHeadingDiffExpFactor().getValue();
    }

    @Override
    public double getLikelihoodOffset() {
        return navFilterSettings.getHeadingDiffTerm().getValue();
    }

    /** A measured level above the threshold is an outlier, and so is a change from the last scan outside the tolerances. */
    @Override
    public double getLevelThreshold() {
        return navFilterSettings.getOutlierRejectionMaxThreshold().getValue();
    }

    @Override
    public double getUpperTolerance() {
        return navFilterSettings.getOutlierRejectionMaxPosDiffThreshold().getValue();
    }

    @Override
    public double getLowerTolerance() {
        return navFilterSettings.getOutlierRejectionMaxNegDiffThreshold().getValue();
    }

    @Override
    public RejectionMode getRejectionMode() {
        return navFilterSettings.getOutlierRejectionMethod().getValue();
    }

    /** The prior a filter is reinitialized around, from the last location when it is recent enough. */
    @Override
    public boolean useReinit() {
        return navFilterSettings.getUseReinitPrior_android().getValue();
    }

    @Override
    public double getReinitTimeWindow() {
        return navFilterSettings.getReinitPriorTimeThreshold_android().getValue();
    }

    @Override
    public double getStdDevFactor() {
        return navFilterSettings.getReinitPriorLocationUncertaintyFactor_android().getValue();
    }

    @Override
    public double getMinStdDev() {
        return navFilterSettings.getReinitPriorLocationMinStdDev_android().getValue();
    }

    @Override
    public double getMinWeight() {
        return navFilterSettings.getReinitPriorLocationMinLikelihood_android().getValue();
    }

    @Override
    public double getStdDevScale() {
        return navFilterSettings.getReinitPriorHeadingUncertaintyFactor_android().getValue();
    }

    /** Radio scans are buffered for the time threshold, down to the minimum RSSI. */
    @Override
    public double getExpirySeconds() {
        return navFilterSettings.getRadioScanBufferTimeThresholdInSeconds_android().getValue();
    }

    @Override
    public double getRssiFloor() {
        return navFilterSettings.getRadioScanBufferMinRssi_android().getValue();
    }

    @Override
    public int getMaxCount() {
        return navFilterSettings.getRadioScanBufferNumberOfStrongestMeasurements_android().getValue();
    }

    /** A scan is filled with buffered measurements up to the minimum scan size. */
    @Override
    public int getMaxCount2() {
        return navFilterSettings.getRadioScanBufferMinScanSize_android().getValue();
    }
}
