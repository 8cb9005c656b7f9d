/*
 * Holds the settings groups as fields and answers the many interface getters, most of them by
 * reading one setting's current value. A few getters return a fixed value, take a square root, or
 * combine a setting with a flag held in a field. Several getters under different names read the
 * same setting: the level limit and the tolerance, or the top N, the max count and the max radio
 * count. Changing such a setting therefore moves all of its getters at once. merge and refresh act
 * on the settings by key and by their modified state.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * The settings a positioning session runs with: every settings group, read by key, merged with the
 * settings a map brings, and read through the settings interfaces the components take.
 */
public class RadioSettings2 extends SettingsGroup implements NavFilterSettings, BiasSettings, SessionSettings, ScalerSettings, SensorSettings, Toggle, PositionVariabilitySettings, MotionSettings, ExtendedRadioSettings, LikelihoodSettings, RejectionSettings, ReinitSettings, TopNSettings, BufferSettings, MapDataSettings {
    /** The settings schema version that the legacy keys answer to. */
    public static final class SettingsVersion {
        /**
         * This nested class only hosts the constant. Its name shadows the top-level
         * SettingsVersion type inside this class, which is why both the field type and its value
         * use the fully qualified name.
         */
        public static final com.sellaren.ips.internal.obfuscated.SettingsVersion current = com.sellaren.ips.internal.obfuscated.SettingsVersion.V_1_3_12_3;
    }

    /**
     * SETTINGS_VERSION is an instance of the nested holder, so the version itself is read through
     * the holder's static current field.
     */
    public static final SettingsVersion SETTINGS_VERSION = new SettingsVersion();

    /**
     * Each group is created along with the object and the field is never reassigned, so every
     * getter below reads the same setting objects for the whole life of these settings.
     */
    private final NavFilterSettings2 navFilterSettings = new NavFilterSettings2();
    private final PositioningSettings2 positioningSettings = new PositioningSettings2();
    private final StepSettings stepSettings = new StepSettings();
    private final BackgroundSettings backgroundSettings = new BackgroundSettings();
    private final PreProcessingSettings preProcessingSettings = new PreProcessingSettings();
    private final BleSettings bleSettings = new BleSettings();
    private final PressureSettings pressureSettings = new PressureSettings();
    private final GyroSettings gyroSettings = new GyroSettings();
    private final OutsideCalibratedAreaDetectionSettings outsideCalibratedAreaDetectionSettings = new OutsideCalibratedAreaDetectionSettings();
    /** Set for a filter built without steps: every radio scan then reinitializes the filter globally. */
    private boolean alwaysDoGlobalReinit;

    /** Takes every setting that the other settings changed, by key; the others keep their values. */
    public final void merge(RadioSettings2 other) {
        // Walks the other instance's settings and looks each one up by name in this instance's key
        // map. A name that this instance doesn't have is skipped without an error.
        for (Setting<Object> setting : other.getSettings()) {
            Setting<Object> own = getSettingsByKey().get(setting.getName());
            // Only modified settings are copied. A value the other instance left at its default
            // never overwrites a value set here; if the other changed just one reporting time,
            // only that one setting changes here.
            if (own != null && setting.isModified()) {
                own.setValue(setting.getValue());
            }
        }
    }

    public final OutsideCalibratedAreaDetectionSettings getOutsideCalibratedAreaDetectionSettings() {
        return outsideCalibratedAreaDetectionSettings;
    }

    /** Sets every setting that a merge changed back to its default, ahead of the next merge. */
    public final void refresh() {
        // Without this step, a value merged from an earlier map would stay in place when the next
        // map leaves that setting unmodified, since merge writes only the modified settings.
        for (Setting<Object> setting : getSettings()) {
            if (setting.isModified()) {
                setting.reset(true);
            }
        }
    }

    public final NavFilterModule getNavFilterType() {
        // The nav filter type is the value of the nav filter module setting.
        return navFilterSettings.getNavFilterModule().getValue();
    }

    public final int getRadioCacheSize() {
        // The radio map cache size from the positioning group.
        return positioningSettings.getRadioMapCacheSize().getValue();
    }

    /** The app in the foreground scans at the max or high frequency, in the background at the medium or low one. */
    @Override
    public double getBleReportingTime(AppForegroundState appState, PowerMode powerMode) {
        // A worked table: foreground with high performance gives the max frequency; foreground
        // with power save gives the high one; background with high performance gives the medium
        // one; background with power save gives the low one. Any state other than BACKGROUND
        // counts as foreground here.
        boolean high = powerMode == PowerMode.HIGH_PERFORMANCE;
        if (appState != AppForegroundState.BACKGROUND) {
            return (high ? bleSettings.getBleReportingMaxFrequency() : bleSettings.getBleReportingHighFrequency()).getValue();
        }
        return (high ? bleSettings.getBleReportingMediumFrequency() : bleSettings.getBleReportingLowFrequency()).getValue();
    }

    @Override
    public double getBleSleepTime(AppForegroundState appState, PowerMode powerMode) {
        // The sleep time follows the same four-way choice as the reporting time, but reads the
        // sleep settings.
        boolean high = powerMode == PowerMode.HIGH_PERFORMANCE;
        if (appState != AppForegroundState.BACKGROUND) {
            return (high ? bleSettings.getBleSleepMaxFrequency() : bleSettings.getBleSleepHighFrequency()).getValue();
        }
        return (high ? bleSettings.getBleSleepMediumFrequency() : bleSettings.getBleSleepLowFrequency()).getValue();
    }

    /** Whether steps are detected: the step detector, the nav filter's steps, its radio likelihood and motion tracking run on it. */
    public boolean isEnabled() {
        // The same setting that isFlagQ reads.
        return positioningSettings.getUseStepDetect().getValue();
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
        // Step event locations read the Android-suffixed key; the native step counter locations
        // read one without that suffix.
        return navFilterSettings.getReportStepEventLocations_android().getValue();
    }

    @Override
    public double getMinLocationIntervalSec() {
        // The minimum report intervals are in seconds, one for locations and one for headings.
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
        // Reads the background flag from the positioning group, not from the background settings
        // group.
        return positioningSettings.getBackgroundFlag().getValue();
    }

    /** Whether beacon observations are uploaded at every location status, not only confirmed ones. */
    @Override
    public boolean isForceDbUploads() {
        return positioningSettings.getForceDbUploads().getValue();
    }

    @Override
    public double getMaxDistanceThreshold() {
        // The maximum distance for steady reads the raw threshold; getMaxVariabilityDistance reads
        // the one for the filtered distance.
        return navFilterSettings.getMaxDistanceForSteady_android().getValue();
    }

    @Override
    public double getMaxVariabilityDistance() {
        return navFilterSettings.getMaxFilteredDistanceForSteady_android().getValue();
    }

    @Override
    public double getMaxPosStdDevForSteady() {
        // The largest position standard deviation still counted as steady.
        return navFilterSettings.getMaxPosStdDevForSteady_android().getValue();
    }

    @Override
    public boolean isLocationConfirmedRequired() {
        return navFilterSettings.getRequireLocationConfirmedForSteady_android().getValue();
    }

    @Override
    public int getDecayStep() {
        // The amount the settled counter decreases by; getSteadyCountThreshold reads the level
        // that the counter is compared against.
        return navFilterSettings.getSettledCounterDecreaseSize_android().getValue();
    }

    @Override
    public int getSteadyCountThreshold() {
        return navFilterSettings.getSettledCounterThreshold_android().getValue();
    }

    @Override
    public double getPosStdDevFactorForSteady() {
        // The steady state's standard deviation factor and, next, the lambda of its position
        // filter.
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
        // The still vector change threshold reads the vertical axis deviation threshold that
        // allows an update.
        return preProcessingSettings.getAllowUpdateVerticalAxisDeviationThreshold().getValue();
    }

    @Override
    public double getInitialAccVariance() {
        // The initial acceleration variance, then the cutoff frequencies in Hz of the mean and
        // variance filters.
        return preProcessingSettings.getAccVarianceInitValue().getValue();
    }

    @Override
    public double getAccMeanFilterCutoffFrequencyHz() {
        return preProcessingSettings.getCutOffFreqHzForAccVectorMeanFilter().getValue();
    }

    @Override
    public double getAccVarianceFilterCutoffFrequencyHz() {
        return preProcessingSettings.getCutOffFreqHzForAccVectorVarianceFilter().getValue();
    }

    /** The weakest radio level the bias models use. */
    @Override
    public double getLevelLimit() {
        // The minimum radio level for a bias update.
        return positioningSettings.getMinRadioLevelForBiasUpdate().getValue();
    }

    @Override
    public double getBiasProcessNoiseStdDev() {
        // The bias update's process noise and measurement noise standard deviations.
        return positioningSettings.getProcessNoiseStdDevForBiasUpdate().getValue();
    }

    @Override
    public double getBiasMeasurementNoiseStdDev() {
        return positioningSettings.getMeasurementNoiseStdDevForBiasUpdate().getValue();
    }

    /** The line bias model's level limit, its slope and offset process noise. */
    @Override
    public double getTolerance() {
        // Returns the level limit itself, so the line bias model and the other bias models share
        // one setting.
        return getLevelLimit();
    }

    @Override
    public double getSlopeProcessNoiseStdDev() {
        // The line bias has separate process noise for its slope and its offset.
        return positioningSettings.getProcessNoiseStdDevForLineBiasSlope().getValue();
    }

    @Override
    public double getOffsetProcessNoiseStdDev() {
        return positioningSettings.getProcessNoiseStdDevForLineBiasOffset().getValue();
    }

    /** A heading difference d is weighted headingDiffFactor * exp(-headingDiffExpFactor * d * d) + headingDiffTerm. */
    @Override
    public double getLikelihoodAmplitude() {
        // The amplitude reads the heading difference factor, the sigma reads the exponential
        // factor, and the offset reads the additive term.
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
        // getOutlierThreshold reads this same setting.
        return navFilterSettings.getOutlierRejectionMaxThreshold().getValue();
    }

    @Override
    public double getUpperTolerance() {
        // The positive difference tolerance; getLowerTolerance reads the negative one.
        return navFilterSettings.getOutlierRejectionMaxPosDiffThreshold().getValue();
    }

    @Override
    public double getLowerTolerance() {
        return navFilterSettings.getOutlierRejectionMaxNegDiffThreshold().getValue();
    }

    @Override
    public RejectionMode getRejectionMode() {
        // isOutlierRejectionEnabled is derived from this mode.
        return navFilterSettings.getOutlierRejectionMethod().getValue();
    }

    /** The prior a filter is reinitialized around, from the last location when it is recent enough. */
    @Override
    public boolean useReinit() {
        return navFilterSettings.getUseReinitPrior_android().getValue();
    }

    @Override
    public double getReinitTimeWindow() {
        // The prior's time window, then its location uncertainty factor, its minimum standard
        // deviation and its minimum likelihood.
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
        // The heading uncertainty factor, unlike getStdDevFactor, which reads the location one.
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
        // getMaxRadioCount and getTopN read this same setting.
        return navFilterSettings.getRadioScanBufferNumberOfStrongestMeasurements_android().getValue();
    }

    /** A scan is filled with buffered measurements up to the minimum scan size. */
    @Override
    public int getMaxCount2() {
        // Reads the buffer's minimum scan size, not a count of the strongest measurements.
        return navFilterSettings.getRadioScanBufferMinScanSize_android().getValue();
    }

    /*
     * The nav filter settings (NavFilterSettings and the settings interfaces it combines), each read
     * from its key. The few that no key holds answer the value the filter runs with.
     */
    @Override
    public double getDeadEndDistanceThreshold() {
        return navFilterSettings.getDeadEndDistanceThreshold().getValue();
    }

    @Override
    public double getSoftDeadEndFactor() {
        return navFilterSettings.getSoftDeadEndFactor().getValue();
    }

    @Override
    public boolean isAlwaysDoGlobalReinit() {
        // True when either the flag set through setAlwaysDoGlobalReinit or the stored setting is
        // true. A stored false cannot override a set flag, and clearing the flag leaves the stored
        // setting in force.
        return alwaysDoGlobalReinit || navFilterSettings.getAlwaysDoGlobalReinit().getValue();
    }

    @Override
    public boolean isLocalReinitEnabled() {
        return navFilterSettings.getLocalReinitEnabled().getValue();
    }

    @Override
    public boolean isFloorReinitEnabled() {
        return navFilterSettings.getFloorReinitEnabled().getValue();
    }

    @Override
    public boolean isGlobalReinitEnabled() {
        return navFilterSettings.getGlobalReinitEnabled().getValue();
    }

    @Override
    public boolean isPreventReinitInWeakRegions() {
        return navFilterSettings.getPreventReinitInWeakRegions().getValue();
    }

    @Override
    public HeadingSimulationType getMode() {
        // The heading simulation mode is the step simulator method from the positioning group.
        return positioningSettings.getStepSimulatorMethod().getValue();
    }

    @Override
    public double getThresholdI() {
        // The radio reinit threshold. getValueF reads the floor threshold, getValueG the global
        // threshold and getValueH the quick reinit factor.
        return navFilterSettings.getRadioReinitThresh_android().getValue();
    }

    @Override
    public HeadingUpdateType getStepUpdaterMethod() {
        return positioningSettings.getStepUpdaterMethod().getValue();
    }

    @Override
    public int getMinNrRadioForReinit() {
        // The minimum number of radios for a reinit; getCountL reads the negative info models' own
        // minimum.
        return navFilterSettings.getMinNrRadioForReinit().getValue();
    }

    @Override
    public int getCountL() {
        return navFilterSettings.getRadioLikelihoodModelsNegativeInfo_minNrRadio().getValue();
    }

    /**
     * Floor transitions based on the network map; isFlagN reads teleporting through floor
     * connecting links.
     */
    @Override
    public boolean isFlagM() {
        return navFilterSettings.getAllowNetworkMapBasedFloorTransitions().getValue();
    }

    @Override
    public boolean isFlagN() {
        return navFilterSettings.getTeleportThroughFloorConnectingLinks().getValue();
    }

    @Override
    public boolean isFlagO() {
        return navFilterSettings.getInterpolateWithLevelFloor().getValue();
    }

    @Override
    public boolean isFlagP() {
        return navFilterSettings.getSimulatorTestJumpHeadingDependant().getValue();
    }

    @Override
    public boolean isFlagQ() {
        // The same setting that isEnabled reads.
        return positioningSettings.getUseStepDetect().getValue();
    }

    @Override
    public boolean isFlagR() {
        return positioningSettings.getEstimateHeadingBias().getValue();
    }

    @Override
    public void setAlwaysDoGlobalReinit(boolean alwaysDoGlobalReinit) {
        // This is not a stored setting, so merge and refresh don't touch it; it keeps its value
        // until it is set again.
        this.alwaysDoGlobalReinit = alwaysDoGlobalReinit;
    }

    @Override
    public double getPressureUpdateInterval() {
        return navFilterSettings.getPressureUpdateIntervalTimeInSec().getValue();
    }

    @Override
    public int getResampleInterval() {
        // The resample interval and the minimum effective number of particles.
        return navFilterSettings.getResampleInterval().getValue();
    }

    @Override
    public double getMinEffectiveNumber() {
        return navFilterSettings.getMinEffectiveNumber().getValue();
    }

    @Override
    public double getValueF() {
        return navFilterSettings.getRadioReinitFloorThresh_android().getValue();
    }

    @Override
    public double getValueG() {
        return navFilterSettings.getRadioReinitGlobalThresh_android().getValue();
    }

    @Override
    public double getValueH() {
        return navFilterSettings.getQuickRadioReinitThreshFactor_android().getValue();
    }

    @Override
    public double getValueI() {
        // The initial position standard deviation for a subpath; getValueK reads the minimum one.
        return navFilterSettings.getInitPositionStdDevForSubpath().getValue();
    }

    @Override
    public double getValueK() {
        return navFilterSettings.getMinInitPositionStdDev().getValue();
    }

    @Override
    public double getValueL() {
        // How long a beacon counts as recently seen, in seconds.
        return navFilterSettings.getRecentlySeenBeaconTimeInSeconds().getValue();
    }

    @Override
    public double getValueM() {
        // The negative info models' BLE measurement variance, then their reinit thresholds and
        // missing radio variance.
        return navFilterSettings.getRadioLikelihoodModelsNegativeInfo_bleMeasVariance().getValue();
    }

    @Override
    public double getValueN() {
        return navFilterSettings.getRadioLikelihoodModelsNegativeInfo_radioReinitThresh().getValue();
    }

    @Override
    public boolean isFlagO2() {
        // The same setting that isLevelFilterEnabled reads.
        return navFilterSettings.getUseDetectedRadios().getValue();
    }

    @Override
    public boolean isFlagP2() {
        // Reads the gyro bias setting; isUseGyro reads whether the gyro is used at all.
        return gyroSettings.getUseGyroBiasAndroid().getValue();
    }

    @Override
    public double getValueQ() {
        return navFilterSettings.getRadioLikelihoodModelsNegativeInfo_radioReinitFloorThresh().getValue();
    }

    @Override
    public boolean isFlagR2() {
        // Whether 5 GHz Wi-Fi scans are used.
        return positioningSettings.getUseWifi5GHzScans().getValue();
    }

    /** Whether the barometer's vertical distance moves the particles between floors. */
    @Override
    public boolean isUsePressure() {
        return navFilterSettings.getUsePressure().getValue();
    }

    @Override
    public int getCountT() {
        // The number of never-seen beacons that the negative info ignores.
        return navFilterSettings.getNumNeverSeenBeaconsIgnoredForNegInfo().getValue();
    }

    @Override
    public double getValueU() {
        return navFilterSettings.getRadioLikelihoodModelsNegativeInfo_radioReinitGlobalThresh().getValue();
    }

    @Override
    public double getValueV() {
        return navFilterSettings.getRadioLikelihoodModelsNegativeInfo_radioMissingVariance().getValue();
    }

    @Override
    public double getValueW() {
        return navFilterSettings.getSimulatorTestJumpFactor().getValue();
    }

    /** How the filtered position is smoothed. */
    @Override
    public FilterMethod getPosSmootherMethod() {
        return navFilterSettings.getPosSmootherMethod().getValue();
    }

    @Override
    public double getValueY() {
        // getAttenuationFactor reads this same setting.
        return navFilterSettings.getScanMeasureGridFactor().getValue();
    }

    @Override
    public boolean isFlagZ() {
        // Whether the motion sensors run in the background.
        return positioningSettings.getMotionSensorsInBackground().getValue();
    }

    @Override
    public boolean isStandardUpdateAllowed() {
        // A fixed value with no key behind it.
        return true;
    }

    /** The radio health counter's floor, the number of bad updates a reinit waits for. */
    @Override
    public int getRadioHealthLimit() {
        // The radio reinit counter threshold from the nav filter group.
        return navFilterSettings.getRadioReinitCounterThreshold_android().getValue();
    }

    @Override
    public boolean isUseReferenceHeading() {
        // isMotionUpdateEnabled reads this same setting.
        return positioningSettings.getUseHeading().getValue();
    }

    @Override
    public boolean isQBoostEnabled() {
        // Whether the pressure filter uses Q boosting.
        return navFilterSettings.getUseQboostingForPressureFilter().getValue();
    }

    @Override
    public PolygonGeometry getGeometry() {
        // The calibrated area polygon from the outside calibrated area detection group.
        return outsideCalibratedAreaDetectionSettings.getOcadCalibratedAreaPolygonAndroid().getValue();
    }

    @Override
    public boolean isDeadEndAllowed() {
        // A fixed value with no key behind it.
        return true;
    }

    @Override
    public double getMinSafetyMargin() {
        // The minimum node distance threshold serves as the safety margin.
        return navFilterSettings.getMinNodeDistThreshold().getValue();
    }

    @Override
    public int getParticleCount() {
        // The particle count is the nav filter size setting.
        return navFilterSettings.getNavFilterSize().getValue();
    }

    @Override
    public boolean isUseGyro() {
        // The same setting that isGyroEnabled reads.
        return gyroSettings.getUseGyro().getValue();
    }

    @Override
    public boolean isFlagS() {
        // The same setting that isLogarithmicKd reads.
        return navFilterSettings.getUseRadioConversion().getValue();
    }

    @Override
    public boolean isFlagT() {
        // The same setting that isUseSlHeading reads.
        return gyroSettings.getUseSlHeading().getValue();
    }

    /** The state machine's limits: steps, cycles, and the estimate's floor probability and spread. */
    @Override
    public int getStepsToUnconfirmed() {
        return navFilterSettings.getStepsToUnconfirmed_android().getValue();
    }

    @Override
    public int getNonStandardUpdateThreshold() {
        return navFilterSettings.getNonStandardUpdateThreshold_android().getValue();
    }

    @Override
    public double getFloorNrProbabilityThreshold() {
        // The floor probability threshold and the position standard deviation threshold.
        return navFilterSettings.getFloorNrProbabilityThreshold().getValue();
    }

    @Override
    public double getPosStdDevThreshold() {
        return navFilterSettings.getPosStdDevThreshold().getValue();
    }

    @Override
    public int getStepsToNoLocationAvailable() {
        // The steps before no location is available, and how many not-available results are
        // tolerated.
        return navFilterSettings.getStepsToNoLocationAvailable().getValue();
    }

    @Override
    public int getNbrOfLocationNotAvailableThreshold() {
        return navFilterSettings.getNbrOfLocationNotAvailableThreshold().getValue();
    }

    /** Motion noise, link movement and position smoothing. */
    @Override
    public boolean allowsRestrictedLinks() {
        // A fixed false, so restricted links stay out of use whatever the settings hold.
        return false;
    }

    @Override
    public double getEscalatorSpeed() {
        return navFilterSettings.getEscalatorSpeed().getValue();
    }

    @Override
    public double getFloorChangeStdDev() {
        // The floor change standard deviation is the vertical time update standard deviation; the
        // length diffusion reads the horizontal one.
        return navFilterSettings.getVerticalTimeUpdateStdDev().getValue();
    }

    @Override
    public double getLengthDiffusionStdDev() {
        return navFilterSettings.getHorizontalTimeUpdateStdDev().getValue();
    }

    @Override
    public double getStepLengthStdDev() {
        // Step length and heading noise from the Android-suffixed keys.
        return navFilterSettings.getStepLengthStdDev_android().getValue();
    }

    @Override
    public double getHeadingStdDev() {
        return navFilterSettings.getHeadingStdDev_android().getValue();
    }

    @Override
    public double getHeadingBiasNoisePerSqrtSecond() {
        // The heading bias's time-based process noise and its uniform ratio; the link versions
        // read the radio process noise settings.
        return navFilterSettings.getHeadingBiasProcessNoiseStdDev_android().getValue();
    }

    @Override
    public double getTimeHeadingBiasJumpProbability() {
        return navFilterSettings.getHeadingBiasProcessNoiseUniformRatio_android().getValue();
    }

    @Override
    public double getLinkHeadingBiasNoise() {
        return navFilterSettings.getHeadingBiasRadioProcessNoiseStdDev_android().getValue();
    }

    @Override
    public double getLinkHeadingBiasJumpProbability() {
        return navFilterSettings.getHeadingBiasRadioProcessNoiseUniformRatio_android().getValue();
    }

    @Override
    public double getLinkWidthFactor() {
        // A fixed factor of 1.0, with no key behind it.
        return 1.0;
    }

    @Override
    public double getJumpDistanceThreshold() {
        // getMaxDistance reads this same setting.
        return navFilterSettings.getPosSmootherDistanceThreshold().getValue();
    }

    @Override
    public double getMovingSmoothingFactor() {
        // The smoothing lambda while walking; getStandingSmoothingFactor reads the one while
        // standing.
        return navFilterSettings.getPosSmootherLambdaWalking().getValue();
    }

    @Override
    public double getStandingSmoothingFactor() {
        return navFilterSettings.getPosSmootherLambdaStanding().getValue();
    }

    @Override
    public int getResetHoldCount() {
        // The largest number of unfiltered updates the smoother allows.
        return navFilterSettings.getPosSmootherMaxUnfilterUpdates().getValue();
    }

    /** An update counts inside the calibrated area only within the outside-area detection limits. */
    @Override
    public double getOcadPosStdDevMaxThreshold() {
        return outsideCalibratedAreaDetectionSettings.getOcadPosStdDevMaxThresholdAndroid().getValue();
    }

    @Override
    public double getOcadFloorProbabilityMinThreshold() {
        // The minimum floor probability and the minimum of the strongest measured RSSI.
        return outsideCalibratedAreaDetectionSettings.getOcadFloorProbabilityMinThresholdAndroid().getValue();
    }

    @Override
    public double getOcadMaxMeasuredRssiMinThreshold() {
        return outsideCalibratedAreaDetectionSettings.getOcadMaxMeasuredRssiMinThresholdAndroid().getValue();
    }

    @Override
    public double getMaxMissingRatio() {
        // The largest ratio of missing to detected radios.
        return outsideCalibratedAreaDetectionSettings.getOcadMissingOverDetectedRatioMaxThresholdAndroid().getValue();
    }

    @Override
    public double getOcadStrongExpectedOverMeasuredRatioMaxThreshold() {
        // The largest ratio of strong expected radios to measured ones.
        return outsideCalibratedAreaDetectionSettings.getOcadStrongExpectedOverMeasuredRatioMaxThresholdAndroid().getValue();
    }

    @Override
    public boolean isUseIbeaconScans() {
        return positioningSettings.getUseIbeaconScans().getValue();
    }

    @Override
    public boolean isBleEnabled() {
        // Whether Bluetooth scans are used; isUseIbeaconScans reads the iBeacon one.
        return positioningSettings.getUseBluetoothScans().getValue();
    }

    @Override
    public boolean isClampToNetwork() {
        // Fixed values: clamping to the network is always on, and links are never directed.
        return true;
    }

    @Override
    public boolean isDirectedLinks() {
        return false;
    }

    @Override
    public boolean isElevatorRadioImpactEnabled() {
        // Whether radio weights are lowered at elevators.
        return navFilterSettings.getLowerRadioWeightsAtElevator().getValue();
    }

    @Override
    /** Whether the heading is used: steps then move the particles along it, not in random directions, and weigh them by it. */
    public boolean isMotionUpdateEnabled() {
        return positioningSettings.getUseHeading().getValue();
    }

    @Override
    public boolean isOutsideCalibratedAreaDetectionEnabled() {
        return outsideCalibratedAreaDetectionSettings.getOutsideCalibratedAreaDetectionEnabledAndroid().getValue();
    }

    @Override
    public boolean isSpeedScalingEnabled() {
        // Speed scaling follows the adaptive step length setting.
        return navFilterSettings.getUseAdaptiveStepLength().getValue();
    }

    @Override
    public boolean isStrictStateTransitionEnabled() {
        // Strict state transitions are fixed on and turn angle scaling is fixed off.
        return true;
    }

    @Override
    public boolean isTurnAngleScaling() {
        return false;
    }

    @Override
    public boolean isUTurnAllowed() {
        // A U-turn is allowed when loop back on the current link is allowed.
        return navFilterSettings.getAllowLoopBackOnCurrentLink().getValue();
    }

    @Override
    public boolean isUpdateFlag() {
        // A fixed value with no key behind it.
        return true;
    }

    /** Heading: gyro and compass, the heading switcher's thresholds and the heading report. */
    @Override
    public boolean isGyroEnabled() {
        return gyroSettings.getUseGyro().getValue();
    }

    @Override
    public boolean isUseSlHeading() {
        return gyroSettings.getUseSlHeading().getValue();
    }

    @Override
    public double getOutlierThreshold() {
        // The same setting that getLevelThreshold reads.
        return navFilterSettings.getOutlierRejectionMaxThreshold().getValue();
    }

    @Override
    public double getBandwidth() {
        // The bandwidth reads the scan measure relative grid wildcard threshold.
        return navFilterSettings.getScanMeasureRelativeGridWildcardThreshold().getValue();
    }

    @Override
    public int getTransitionSteps() {
        // The heading switcher's transition steps, then its thresholds in radians toward the nav
        // filter and toward the motion sensors.
        return navFilterSettings.getHeadingSwitcherTransitionSteps_android().getValue();
    }

    @Override
    public double getThresholdToNavFilter() {
        return navFilterSettings.getHeadingSwitcherThresholdToNavFilterInRad_android().getValue();
    }

    @Override
    public double getThresholdToMotionSensor() {
        return navFilterSettings.getHeadingSwitcherThresholdToMotionSensorInRad_android().getValue();
    }

    @Override
    public double getReportInterval() {
        // The heading report's minimum time difference and minimum heading difference, both from
        // the step group.
        return stepSettings.getMinTimeDiffForHeadingReport().getValue();
    }

    @Override
    public double getReportThreshold() {
        return stepSettings.getMinHeadingDiffForHeadingReport().getValue();
    }

    /** Steps: the step detector and the walking state's step frequency thresholds. */
    @Override
    public double getStepThreshold() {
        return stepSettings.getStepThreshold().getValue();
    }

    @Override
    public double getMinStepInterval() {
        return stepSettings.getMinStepIntervalInSec().getValue();
    }

    @Override
    public double getWalkingThreshold() {
        // Each transition has its own step frequency setting, so starting to walk and stopping
        // walking can use different thresholds; the same holds between walking and running.
        return navFilterSettings.getStandingToWalkingStepFreqThreshold().getValue();
    }

    @Override
    public double getStopWalkingThreshold() {
        return navFilterSettings.getWalkingToStandingStepFreqThreshold().getValue();
    }

    @Override
    public double getRunningThreshold() {
        return navFilterSettings.getWalkingToRunningStepFreqThreshold().getValue();
    }

    @Override
    public double getStopRunningThreshold() {
        return navFilterSettings.getRunningToWalkingStepFreqThreshold().getValue();
    }

    @Override
    public double getSpeedSmoothing() {
        // The lambda used when a step is detected; getSpeedDecay reads the one used when no step
        // is detected.
        return navFilterSettings.getLambdaStepDetected().getValue();
    }

    @Override
    public double getSpeedDecay() {
        return navFilterSettings.getLambdaNoStep().getValue();
    }

    @Override
    public double getStepLengthScale() {
        // The step length from the step group serves as the scale.
        return stepSettings.getStepLength().getValue();
    }

    /** Radio: the likelihood models, the residual method and the recursive relative residual. */
    @Override
    public void setResidualMethod(RadioResidualMethod residualMethod) {
        // Writes straight into the stored setting, unlike setAlwaysDoGlobalReinit, which keeps a
        // separate field.
        positioningSettings.getRadioResidualMethodAndroid().setValue(residualMethod);
    }

    @Override
    public RadioResidualMethod getResidualMethod() {
        return positioningSettings.getRadioResidualMethodAndroid().getValue();
    }

    @Override
    public double getLevelOffset() {
        // The offset is the minimum radio missing level.
        return navFilterSettings.getMinRadioMissingLevel().getValue();
    }

    @Override
    public double getLevelScale() {
        // getRadioWeight reads this same impact factor for negative info.
        return navFilterSettings.getImpactFactorForNegativeInfo().getValue();
    }

    @Override
    public double getMinLevel() {
        // The minimum expected radio level from the Android-suffixed key.
        return navFilterSettings.getMinRadioExpectedLevel_android().getValue();
    }

    @Override
    public boolean isLevelFilterEnabled() {
        return navFilterSettings.getUseDetectedRadios().getValue();
    }

    @Override
    public double getMaxLevel() {
        // The maximum level is the scan measure's informative level.
        return navFilterSettings.getScanMeasureInformativeLevel().getValue();
    }

    @Override
    public double getLevelNoise() {
        // The setting holds a variance, and the square root turns it into a standard deviation: a
        // variance of 16 gives 4. getKernelWidth computes the same value.
        return Math.sqrt(navFilterSettings.getRadioMeasurementVariance_android().getValue());
    }

    @Override
    public int getMinRadioCount() {
        // getDimension reads this same minimum radio count.
        return navFilterSettings.getMinNrRadio_android().getValue();
    }

    @Override
    public double getRadioWeight() {
        return navFilterSettings.getImpactFactorForNegativeInfo().getValue();
    }

    @Override
    public boolean isOutlierRejectionEnabled() {
        // True for every rejection mode except NO_REJECTION.
        return getRejectionMode() != RejectionMode.NO_REJECTION;
    }

    @Override
    public StringParseTarget getParseTarget() {
        // The parse target is the radio likelihood models type setting.
        return navFilterSettings.getRadioLikelihoodModelsType().getValue();
    }

    @Override
    public boolean isLogarithmicKd() {
        return navFilterSettings.getUseRadioConversion().getValue();
    }

    @Override
    public double getKd() {
        // Kd is the scan measure's informative threshold.
        return navFilterSettings.getScanMeasureInformativeThreshold().getValue();
    }

    @Override
    public ScanSelectionMode getBufferMode() {
        // The radio scan buffer method from the Android-suffixed key.
        return navFilterSettings.getRadioScanBufferMethod_android().getValue();
    }

    @Override
    public double getAttenuationFactor() {
        return navFilterSettings.getScanMeasureGridFactor().getValue();
    }

    @Override
    public double getMaxDistance() {
        return navFilterSettings.getPosSmootherDistanceThreshold().getValue();
    }

    @Override
    public double getDistanceScale() {
        // getFactor reads this same setting.
        return navFilterSettings.getStdToUncertaintyRadiusFactor().getValue();
    }

    @Override
    public double getLikelihoodFloor() {
        // The minimum radio likelihood.
        return navFilterSettings.getMinRadioLikelihood_android().getValue();
    }

    @Override
    public int getMaxRadioCount() {
        return navFilterSettings.getRadioScanBufferNumberOfStrongestMeasurements_android().getValue();
    }

    @Override
    public double getLikelihoodScale() {
        // getValueH reads this same setting.
        return navFilterSettings.getQuickRadioReinitThreshFactor_android().getValue();
    }

    @Override
    public int getTopN() {
        return navFilterSettings.getRadioScanBufferNumberOfStrongestMeasurements_android().getValue();
    }

    @Override
    public int getUpdateMinRadioThreshold() {
        // The minimum radio count and the standard deviation threshold for a recursive relative
        // update.
        return navFilterSettings.getRecursiveRelativeUpdateMinRadioThresh_android().getValue();
    }

    @Override
    public double getUpdateStdDevThreshold() {
        return navFilterSettings.getRecursiveRelativeUpdateStdDevThresh_android().getValue();
    }

    @Override
    public double getUseEstimateStdDevThreshold() {
        // The standard deviation under which the recursive estimate is used.
        return navFilterSettings.getRecursiveRelativeUseEstimateStdDevThresh_android().getValue();
    }

    @Override
    public double getInitialStdDev() {
        // The recursive relative estimate's initial, process and measurement noise standard
        // deviations.
        return navFilterSettings.getRecursiveRelativeInitialStdDev_android().getValue();
    }

    @Override
    public double getProcessNoise() {
        return navFilterSettings.getRecursiveRelativeProcessNoiseStdDev_android().getValue();
    }

    @Override
    public double getMeasurementNoise() {
        return navFilterSettings.getRecursiveRelativeMeasurementNoiseStdDev_android().getValue();
    }

    /** The measurement standard deviation a radio's likelihood kernel is computed with. */
    @Override
    public double getKernelWidth() {
        // The same square root of the variance setting that getLevelNoise returns.
        return Math.sqrt(navFilterSettings.getRadioMeasurementVariance_android().getValue());
    }

    @Override
    public int getDimension() {
        // The dimension equals the minimum radio count.
        return navFilterSettings.getMinNrRadio_android().getValue();
    }
}
