/*
 * Holds the navigation filter's tunable values as one SettingsGroup. Each value is a Setting
 * created by registerNavFilterSetting from a key string, a default, a supportedPlatforms list of
 * Platform tags, and optionally a rejection rule, legacy configAliases and serialize/parse
 * functions. The tag lists mix platform entries (ANDROID, IOS) with categories such as RADIO,
 * HEADING or NAVFILTER_OUTPUT, so one setting can belong to several groups. Values come in under
 * the current key or an older alias, whose ConfigField lambda converts the raw value into the new
 * type or unit. collectExtraValues works the other way, writing a subset of values back out under
 * those older keys.
 */
package com.sellaren.ips.internal.obfuscated

/**
 * Every property below is a val holding a Setting object. Values are read and changed through that
 * object, for example with getValue and isModified, never by reassigning the property.
 */
internal class NavFilterSettings2 : SettingsGroup() {
    /**
     * Default 200, tagged ANDROID only, and registered without a rejection rule, so no lower bound
     * on this size is enforced in this class.
     */
    val navFilterSize: Setting<Int> = registerNavFilterSetting("navFilterSize", 200, listOf(Platform.ANDROID))

    /**
     * The three heading-difference parameters share the tag list ANDROID, IOS and HEADING, so any
     * grouping by those tags returns them together. Their defaults are a factor and an exponent
     * factor of 1.0 and an additive term of 0.2.
     */
    val headingDiffFactor: Setting<Double> = registerNavFilterSetting("headingDiffFactor", 1.0, listOf(Platform.ANDROID, Platform.IOS, Platform.HEADING))
    val headingDiffTerm: Setting<Double> = registerNavFilterSetting("headingDiffTerm", 0.2, listOf(Platform.ANDROID, Platform.IOS, Platform.HEADING))
    val headingDiffExpFactor: Setting<Double> = registerNavFilterSetting("headingDiffExpFactor", 1.0, listOf(Platform.ANDROID, Platform.IOS, Platform.HEADING))

    /**
     * Rejections.lessThan(1) refuses values below 1, so 0 and negative intervals are not accepted.
     * The default of 5 passes the rule.
     */
    val resampleInterval: Setting<Int> = registerNavFilterSetting("resampleInterval", 5, listOf(Platform.ANDROID, Platform.RADIO, Platform.HEADING), Rejections.lessThan(1))

    val stepLengthStdDev_android: Setting<Double> = registerNavFilterSetting("stepLengthStdDev_android", 0.7, listOf(Platform.ANDROID, Platform.FREQUENT), Rejections.negative<Double>(), configAliases = listOf(ConfigField("stepLengthStdDev", SettingsVersion.V_1_3_12_3.stepAliasVersion(), { it.toDouble() })))
    /**
     * Follows the same stepAliasVersion alias pattern as the step-length setting but maps the
     * older headingStdDev key. Its tags add HEADING, so it also belongs to the heading group.
     */
    val headingStdDev_android: Setting<Double> = registerNavFilterSetting("headingStdDev_android", 0.5, listOf(Platform.ANDROID, Platform.HEADING, Platform.FREQUENT), Rejections.negative<Double>(), configAliases = listOf(ConfigField("headingStdDev", SettingsVersion.V_1_3_12_3.stepAliasVersion(), { it.toDouble() })))
    /**
     * initPositionStdDevForSubpath defaults to 0.1 and minInitPositionStdDev to 1.0. Both only
     * refuse negatives, so zero passes their rejection rule.
     */
    val initPositionStdDevForSubpath: Setting<Double> = registerNavFilterSetting("initPositionStdDevForSubpath", 0.1, listOf(Platform.ANDROID), Rejections.negative<Double>())
    val minInitPositionStdDev: Setting<Double> = registerNavFilterSetting("minInitPositionStdDev", 1.0, listOf(Platform.ANDROID), Rejections.negative<Double>())

    /**
     * Rejections.outside(0.0, 1.0) keeps this value within the 0 to 1 range. The default 0.9 sits
     * near the top of that range.
     */
    val minEffectiveNumber: Setting<Double> = registerNavFilterSetting("minEffectiveNumber", 0.9, listOf(Platform.ANDROID), Rejections.outside(0.0, 1.0))

    /**
     * Tagged for both ANDROID and IOS, with a default of 1.25. Applied as a plain multiplier, a
     * standard deviation of 4.0 would give a radius of 5.0.
     */
    val stdToUncertaintyRadiusFactor: Setting<Double> = registerNavFilterSetting("stdToUncertaintyRadiusFactor", 1.25, listOf(Platform.ANDROID, Platform.IOS), Rejections.negative<Double>())

    /**
     * Each of the three reinit thresholds accepts an older wifi-prefixed key stamped with
     * reinitThreshAliasVersion(). None of the three has a rejection rule, and collectExtraValues
     * does not write their legacy keys back.
     */
    val radioReinitThresh_android: Setting<Double> = registerNavFilterSetting("radioReinitThresh_android", 0.9181, listOf(Platform.ANDROID, Platform.FREQUENT), configAliases = listOf(ConfigField("wifiReinitThresh", SettingsVersion.V_1_3_12_3.reinitThreshAliasVersion(), { it.toDouble() })))
    /**
     * The floor and global variants share the default 1.275, above the local default. They carry
     * RADIO instead of FREQUENT in their tag lists.
     */
    val radioReinitFloorThresh_android: Setting<Double> = registerNavFilterSetting("radioReinitFloorThresh_android", 1.275, listOf(Platform.ANDROID, Platform.RADIO), configAliases = listOf(ConfigField("wifiReinitFloorThresh", SettingsVersion.V_1_3_12_3.reinitThreshAliasVersion(), { it.toDouble() })))
    val radioReinitGlobalThresh_android: Setting<Double> = registerNavFilterSetting("radioReinitGlobalThresh_android", 1.275, listOf(Platform.ANDROID, Platform.RADIO), configAliases = listOf(ConfigField("wifiReinitGlobalThresh", SettingsVersion.V_1_3_12_3.reinitThreshAliasVersion(), { it.toDouble() })))
    /**
     * A plain factor with default 2.0. Unlike its neighbours, it has no older wifi-prefixed alias.
     */
    val quickRadioReinitThreshFactor_android: Setting<Double> = registerNavFilterSetting("quickRadioReinitThreshFactor_android", 2.0, listOf(Platform.ANDROID, Platform.RADIO))

    val minRadioLikelihood_android: Setting<Double> = registerNavFilterSetting("minRadioLikelihood_android", 0.0, listOf(Platform.ANDROID, Platform.RADIO), Rejections.negative<Double>(), configAliases = listOf(ConfigField("minWifiLikelihood", SettingsVersion.V_1_3_12_3.radioAliasVersion(), { it.toDouble() })))
    /**
     * Default -100.0 with no rejection rule, so negative levels are accepted. collectExtraValues
     * writes it back as minWifiExpectedLevel through Double.toString, giving "-100.0" for the
     * default.
     */
    val minRadioExpectedLevel_android: Setting<Double> = registerNavFilterSetting("minRadioExpectedLevel_android", -100.0, listOf(Platform.ANDROID, Platform.RADIO, Platform.FREQUENT), configAliases = listOf(ConfigField("minWifiExpectedLevel", SettingsVersion.V_1_3_12_3.radioAliasVersion(), { it.toDouble() })))
    /**
     * The legacy key here is bluetoothMeasurementVariance rather than a wifi-prefixed name. Older
     * configs that set that key therefore land in this radio setting.
     */
    val radioMeasurementVariance_android: Setting<Double> = registerNavFilterSetting("radioMeasurementVariance_android", 80.0, listOf(Platform.ANDROID, Platform.RADIO), configAliases = listOf(ConfigField("bluetoothMeasurementVariance", SettingsVersion.V_1_3_12_3.radioAliasVersion(), { it.toDouble() })))
    /**
     * An integer count with default 2. Its alias minNrWifi converts with toInt, and
     * collectExtraValues emits the value back as an integer string such as "2".
     */
    val minNrRadio_android: Setting<Int> = registerNavFilterSetting("minNrRadio_android", 2, listOf(Platform.ANDROID, Platform.RADIO, Platform.FREQUENT), configAliases = listOf(ConfigField("minNrWifi", SettingsVersion.V_1_3_12_3.radioAliasVersion(), { it.toInt() })))

    val usePressure: Setting<Boolean> = registerNavFilterSetting("usePressure", true, listOf(Platform.ANDROID))
    val allowNetworkMapBasedFloorTransitions: Setting<Boolean> = registerNavFilterSetting("allowNetworkMapBasedFloorTransitions", true, listOf(Platform.ANDROID))
    /**
     * Tagged EXPERIMENTAL and off by default, unlike the two true-by-default flags above it.
     */
    val teleportThroughFloorConnectingLinks: Setting<Boolean> = registerNavFilterSetting("teleportThroughFloorConnectingLinks", false, listOf(Platform.ANDROID, Platform.EXPERIMENTAL))

    /**
     * stdDevMin and stdDevMax default to 1.5 and 20.0 and sit in the NAVFILTER_OUTPUT group.
     * Neither has a rejection rule, so nothing in this class keeps the minimum at or below the
     * maximum.
     */
    val stdDevMin: Setting<Double> = registerNavFilterSetting("stdDevMin", 1.5, listOf(Platform.ANDROID, Platform.NAVFILTER_OUTPUT))
    val stdDevMax: Setting<Double> = registerNavFilterSetting("stdDevMax", 20.0, listOf(Platform.ANDROID, Platform.NAVFILTER_OUTPUT))


    val nonStandardUpdateThreshold_android: Setting<Int> = registerNavFilterSetting("nonStandardUpdateThreshold_android", 0, listOf(Platform.ANDROID))

    /**
     * stepsToUnconfirmed_android and stepsToUnconfirmed_ios both list the legacy key
     * stepsToUnconfirmed, so one old value feeds both settings. Their defaults differ, 5 here and
     * 10 for iOS, and each is tagged for its own platform only.
     */
    val stepsToUnconfirmed_android: Setting<Int> = registerNavFilterSetting("stepsToUnconfirmed_android", 5, listOf(Platform.ANDROID, Platform.NAVFILTER_OUTPUT), configAliases = listOf(ConfigField("stepsToUnconfirmed", SettingsVersion.V_1_3_12_3.stepAliasVersion(), { it.toInt() })))
    val stepsToUnconfirmed_ios: Setting<Int> = registerNavFilterSetting("stepsToUnconfirmed_ios", 10, listOf(Platform.IOS, Platform.NAVFILTER_OUTPUT), configAliases = listOf(ConfigField("stepsToUnconfirmed", SettingsVersion.V_1_3_12_3.stepAliasVersion(), { it.toInt() })))
    /**
     * Defaults to 10, twice the Android stepsToUnconfirmed default, and has no alias.
     */
    val stepsToNoLocationAvailable: Setting<Int> = registerNavFilterSetting("stepsToNoLocationAvailable", 10, listOf(Platform.ANDROID, Platform.NAVFILTER_OUTPUT))

    /**
     * Default 3, compared with 2 for minNrRadio_android. It has no alias or rejection rule.
     */
    val minNrRadioForReinit: Setting<Int> = registerNavFilterSetting("minNrRadioForReinit", 3, listOf(Platform.ANDROID, Platform.RADIO))
    /**
     * An integer counter whose legacy key wifiReinitCounterThreshold is both read through the
     * alias and written back by collectExtraValues.
     */
    val radioReinitCounterThreshold_android: Setting<Int> = registerNavFilterSetting("radioReinitCounterThreshold_android", 2, listOf(Platform.ANDROID, Platform.RADIO), configAliases = listOf(ConfigField("wifiReinitCounterThreshold", SettingsVersion.V_1_3_12_3.radioAliasVersion(), { it.toInt() })))
    /**
     * Reinit switches: alwaysDoGlobalReinit defaults to off, while the local, floor and global
     * enable flags default to on. All four carry the ANDROID and RADIO tags.
     */
    val alwaysDoGlobalReinit: Setting<Boolean> = registerNavFilterSetting("alwaysDoGlobalReinit", false, listOf(Platform.ANDROID, Platform.RADIO))
    val localReinitEnabled: Setting<Boolean> = registerNavFilterSetting("localReinitEnabled", true, listOf(Platform.ANDROID, Platform.RADIO))
    val floorReinitEnabled: Setting<Boolean> = registerNavFilterSetting("floorReinitEnabled", true, listOf(Platform.ANDROID, Platform.RADIO))
    val globalReinitEnabled: Setting<Boolean> = registerNavFilterSetting("globalReinitEnabled", true, listOf(Platform.ANDROID, Platform.RADIO))
    val preventReinitInWeakRegions: Setting<Boolean> = registerNavFilterSetting("preventReinitInWeakRegions", false, listOf(Platform.ANDROID, Platform.RADIO))
    /**
     * An enum setting stored by its name. parse uses StringParseTarget.valueOf, which throws
     * IllegalArgumentException for any string that is not an exact, case-sensitive constant name.
     */
    val radioLikelihoodModelsType: Setting<StringParseTarget> = registerNavFilterSetting("radioLikelihoodModelsType", StringParseTarget.GAUSS, listOf(Platform.ANDROID, Platform.RADIO, Platform.DETECT_OUTSIDE_MAP), serialize = { it.name }, parse = { StringParseTarget.valueOf(it) })

    /**
     * Defaults to true and shares the DETECT_OUTSIDE_MAP tag with the negative-information
     * settings that follow.
     */
    val useDetectedRadios: Setting<Boolean> = registerNavFilterSetting("useDetectedRadios", true, listOf(Platform.ANDROID, Platform.RADIO, Platform.DETECT_OUTSIDE_MAP))
    /**
     * The legacy boolean key useNonDetectedRadios maps onto this enum: if toBoolean of the raw
     * value is true the lambda picks ALWAYS, otherwise NONE. REINIT and UNDEFINED can therefore
     * only be set through the new key. The default is NONE.
     */
    val nonDetectedRadiosUsage: Setting<StringParseTarget2> = registerNavFilterSetting("nonDetectedRadiosUsage", StringParseTarget2.NONE, listOf(Platform.ANDROID, Platform.RADIO, Platform.DETECT_OUTSIDE_MAP), serialize = { it.name }, parse = { StringParseTarget2.valueOf(it) }, configAliases = listOf(ConfigField("useNonDetectedRadios", SettingsVersion.V_1_3_12_3.nonDetectedRadiosAliasVersion(), { if (it.toBoolean()) StringParseTarget2.ALWAYS else StringParseTarget2.NONE })))
    /**
     * A time window in seconds with default 10.0. Like the count and impact factor after it, it
     * has no rejection rule.
     */
    val recentlySeenBeaconTimeInSeconds: Setting<Double> = registerNavFilterSetting("recentlySeenBeaconTimeInSeconds", 10.0, listOf(Platform.ANDROID, Platform.RADIO, Platform.DETECT_OUTSIDE_MAP))
    val numNeverSeenBeaconsIgnoredForNegInfo: Setting<Int> = registerNavFilterSetting("numNeverSeenBeaconsIgnoredForNegInfo", 2, listOf(Platform.ANDROID, Platform.RADIO, Platform.DETECT_OUTSIDE_MAP))
    val impactFactorForNegativeInfo: Setting<Double> = registerNavFilterSetting("impactFactorForNegativeInfo", 1.0, listOf(Platform.ANDROID, Platform.RADIO, Platform.DETECT_OUTSIDE_MAP))

    /**
     * The four scanMeasure settings are plain doubles without rejection rules: grid factor 1.1,
     * relative wildcard threshold 0.5, informative threshold 0.4 and informative level -90.0.
     */
    val scanMeasureGridFactor: Setting<Double> = registerNavFilterSetting("scanMeasureGridFactor", 1.1, listOf(Platform.ANDROID, Platform.RADIO, Platform.DETECT_OUTSIDE_MAP))
    val scanMeasureRelativeGridWildcardThreshold: Setting<Double> = registerNavFilterSetting("scanMeasureRelativeGridWildcardThreshold", 0.5, listOf(Platform.ANDROID, Platform.RADIO, Platform.DETECT_OUTSIDE_MAP))
    val scanMeasureInformativeThreshold: Setting<Double> = registerNavFilterSetting("scanMeasureInformativeThreshold", 0.4, listOf(Platform.ANDROID, Platform.RADIO, Platform.DETECT_OUTSIDE_MAP))
    val scanMeasureInformativeLevel: Setting<Double> = registerNavFilterSetting("scanMeasureInformativeLevel", -90.0, listOf(Platform.ANDROID, Platform.RADIO, Platform.DETECT_OUTSIDE_MAP))

    /**
     * An enum stored by name and parsed with ScanSelectionMode.valueOf. The default TimeWindow
     * goes with the seconds-based time threshold declared below.
     */
    val radioScanBufferMethod_android: Setting<ScanSelectionMode> = registerNavFilterSetting("radioScanBufferMethod_android", ScanSelectionMode.TimeWindow, listOf(Platform.ANDROID, Platform.RADIO), serialize = { it.name }, parse = { ScanSelectionMode.valueOf(it) })
    /**
     * Minimum RSSI for the scan buffer, default -80.0. The minimum scan size that follows defaults
     * to 10.
     */
    val radioScanBufferMinRssi_android: Setting<Double> = registerNavFilterSetting("radioScanBufferMinRssi_android", -80.0, listOf(Platform.ANDROID, Platform.RADIO))
    val radioScanBufferMinScanSize_android: Setting<Int> = registerNavFilterSetting("radioScanBufferMinScanSize_android", 10, listOf(Platform.ANDROID, Platform.RADIO))
    /**
     * Stored in seconds, but the older nanosecond key is accepted too: the alias lambda divides by
     * 1e9, so a legacy 2500000000 becomes 2.5 seconds. collectExtraValues multiplies by 1e9 on the
     * way out.
     */
    val radioScanBufferTimeThresholdInSeconds_android = registerNavFilterSetting("radioScanBufferTimeThresholdInSeconds_android", 0.0, listOf(Platform.ANDROID, Platform.RADIO), configAliases = listOf(ConfigField("radioScanBufferTimeThresholdInNanos_android", SettingsVersion.V_1_3_12_3.scanBufferAliasVersion(), { it.toDouble() / 1e9 })))
    /**
     * Uses named arguments, which show that the second and third positional parameters of
     * registerNavFilterSetting are default and supportedPlatforms.
     */
    val radioScanBufferNumberOfStrongestMeasurements_android = registerNavFilterSetting("radioScanBufferNumberOfStrongestMeasurements_android", default = 10, supportedPlatforms = listOf(Platform.ANDROID, Platform.RADIO))

    /**
     * Parameters for the recursive relative estimate: process noise 0.1, measurement noise 0.3 and
     * an initial standard deviation of 1.0. All are plain doubles without rejection rules.
     */
    val recursiveRelativeProcessNoiseStdDev_android = registerNavFilterSetting("recursiveRelativeProcessNoiseStdDev_android", 0.1, listOf(Platform.ANDROID, Platform.RADIO))
    val recursiveRelativeMeasurementNoiseStdDev_android = registerNavFilterSetting("recursiveRelativeMeasurementNoiseStdDev_android", 0.3, listOf(Platform.ANDROID, Platform.RADIO))
    val recursiveRelativeInitialStdDev_android = registerNavFilterSetting("recursiveRelativeInitialStdDev_android", 1.0, listOf(Platform.ANDROID, Platform.RADIO))
    /**
     * An update gate made of a standard-deviation threshold of 0.3 and, in the next setting, a
     * minimum radio count of 5. Both are declared without an explicit Setting type.
     */
    val recursiveRelativeUpdateStdDevThresh_android = registerNavFilterSetting("recursiveRelativeUpdateStdDevThresh_android", 0.3, listOf(Platform.ANDROID, Platform.RADIO))
    val recursiveRelativeUpdateMinRadioThresh_android = registerNavFilterSetting("recursiveRelativeUpdateMinRadioThresh_android", 5, listOf(Platform.ANDROID, Platform.RADIO))
    /**
     * A threshold of 0.2 for using the estimate, below the 0.3 update threshold.
     */
    val recursiveRelativeUseEstimateStdDevThresh_android = registerNavFilterSetting("recursiveRelativeUseEstimateStdDevThresh_android", 0.2, listOf(Platform.ANDROID, Platform.RADIO))

    /**
     * Parameters of the negative-information radio likelihood model, all tagged
     * DETECT_OUTSIDE_MAP. The variance defaults to 15.0.
     */
    val radioLikelihoodModelsNegativeInfo_bleMeasVariance = registerNavFilterSetting("radioLikelihoodModelsNegativeInfo_bleMeasVariance", 15.0, listOf(Platform.ANDROID, Platform.RADIO, Platform.DETECT_OUTSIDE_MAP))
    /**
     * A negative threshold of -1.35, unlike the positive 0.9181 default of
     * radioReinitThresh_android.
     */
    val radioLikelihoodModelsNegativeInfo_radioReinitThresh = registerNavFilterSetting("radioLikelihoodModelsNegativeInfo_radioReinitThresh", -1.35, listOf(Platform.ANDROID, Platform.RADIO, Platform.DETECT_OUTSIDE_MAP))
    /**
     * The default is computed as -1.35 * 1.05 = -1.4175, which is 5 percent further below zero
     * than the local threshold. The global threshold that follows uses the same product.
     */
    val radioLikelihoodModelsNegativeInfo_radioReinitFloorThresh = registerNavFilterSetting("radioLikelihoodModelsNegativeInfo_radioReinitFloorThresh", -1.35 * 1.05, listOf(Platform.ANDROID, Platform.RADIO, Platform.DETECT_OUTSIDE_MAP))
    val radioLikelihoodModelsNegativeInfo_radioReinitGlobalThresh = registerNavFilterSetting("radioLikelihoodModelsNegativeInfo_radioReinitGlobalThresh", -1.35 * 1.05, listOf(Platform.ANDROID, Platform.RADIO, Platform.DETECT_OUTSIDE_MAP))
    /**
     * A minimum radio count of 3 for this model, compared with 2 in minNrRadio_android.
     */
    val radioLikelihoodModelsNegativeInfo_minNrRadio = registerNavFilterSetting("radioLikelihoodModelsNegativeInfo_minNrRadio", 3, listOf(Platform.ANDROID, Platform.RADIO, Platform.DETECT_OUTSIDE_MAP))
    /**
     * A missing-radio variance of 40.0, half the 80.0 default of radioMeasurementVariance_android.
     */
    val radioLikelihoodModelsNegativeInfo_radioMissingVariance = registerNavFilterSetting("radioLikelihoodModelsNegativeInfo_radioMissingVariance", 40.0, listOf(Platform.ANDROID, Platform.RADIO, Platform.DETECT_OUTSIDE_MAP))

    /**
     * Default -75.0. It is tagged like the negative-information settings but named without their
     * prefix.
     */
    val minRadioMissingLevel = registerNavFilterSetting("minRadioMissingLevel", -75.0, listOf(Platform.ANDROID, Platform.RADIO, Platform.DETECT_OUTSIDE_MAP))

    val useRadioConversion: Setting<Boolean> = registerNavFilterSetting("useRadioConversion", true, listOf(Platform.ANDROID, Platform.RADIO))

    /**
     * The three STATE_MACHINE settings: a floor probability threshold of 0.9, a position
     * standard-deviation threshold of 20.0 (equal to the stdDevMax default) and a not-available
     * count of 10.
     */
    val floorNrProbabilityThreshold: Setting<Double> = registerNavFilterSetting("floorNrProbabilityThreshold", 0.9, listOf(Platform.ANDROID, Platform.STATE_MACHINE))
    val posStdDevThreshold: Setting<Double> = registerNavFilterSetting("posStdDevThreshold", 20.0, listOf(Platform.ANDROID, Platform.STATE_MACHINE))
    val nbrOfLocationNotAvailableThreshold: Setting<Int> = registerNavFilterSetting("nbrOfLocationNotAvailableThreshold", 10, listOf(Platform.ANDROID, Platform.STATE_MACHINE))

    /**
     * An enum selector defaulting to NavFilterModule.ORIGINAL and tagged FREQUENT. Its parse uses
     * valueOf, which throws IllegalArgumentException for an unknown name.
     */
    val navFilterModule: Setting<NavFilterModule> = registerNavFilterSetting("navFilterModule", NavFilterModule.ORIGINAL, listOf(Platform.ANDROID, Platform.FREQUENT), serialize = { it.name }, parse = { NavFilterModule.valueOf(it) })

    /**
     * Reporting controls in the DEBUGGING group: step-event reporting is on by default, while
     * native step-counter and undecided-location reporting are off.
     */
    val reportStepEventLocations_android: Setting<Boolean> = registerNavFilterSetting("reportStepEventLocations_android", true, listOf(Platform.ANDROID, Platform.NAVFILTER_OUTPUT, Platform.DEBUGGING))
    /**
     * Both minimum report intervals default to 0.0 seconds and have no rejection rule.
     */
    val minLocationReportIntervalInSec_android: Setting<Double> = registerNavFilterSetting("minLocationReportIntervalInSec_android", 0.0, listOf(Platform.ANDROID, Platform.NAVFILTER_OUTPUT, Platform.DEBUGGING))
    val minHeadingReportIntervalInSec_android: Setting<Double> = registerNavFilterSetting("minHeadingReportIntervalInSec_android", 0.0, listOf(Platform.ANDROID, Platform.NAVFILTER_OUTPUT, Platform.HEADING, Platform.DEBUGGING))
    val reportNativeStepCounterEventLocations: Setting<Boolean> = registerNavFilterSetting("reportNativeStepCounterEventLocations", false, listOf(Platform.ANDROID, Platform.NAVFILTER_OUTPUT, Platform.DEBUGGING))
    val reportUndecidedLocations: Setting<Boolean> = registerNavFilterSetting("reportUndecidedLocations", false, listOf(Platform.ANDROID, Platform.NAVFILTER_OUTPUT, Platform.DEBUGGING))

    /**
     * Outlier-rejection bounds: a maximum threshold of -10.0, and difference limits of 30.0 and
     * -30.0 that mirror each other around zero.
     */
    val outlierRejectionMaxThreshold: Setting<Double> = registerNavFilterSetting("outlierRejectionMaxThreshold", -10.0, listOf(Platform.ANDROID, Platform.OUTLIER_REJECTION))
    val outlierRejectionMaxPosDiffThreshold: Setting<Double> = registerNavFilterSetting("outlierRejectionMaxPosDiffThreshold", 30.0, listOf(Platform.ANDROID, Platform.OUTLIER_REJECTION))
    val outlierRejectionMaxNegDiffThreshold: Setting<Double> = registerNavFilterSetting("outlierRejectionMaxNegDiffThreshold", -30.0, listOf(Platform.ANDROID, Platform.OUTLIER_REJECTION))
    /**
     * An enum choosing the rejection method, stored by name, with default BASIC_REJECTION.
     */
    val outlierRejectionMethod: Setting<RejectionMode> = registerNavFilterSetting("outlierRejectionMethod", RejectionMode.BASIC_REJECTION, listOf(Platform.ANDROID, Platform.OUTLIER_REJECTION), serialize = { it.name }, parse = { RejectionMode.valueOf(it) })

    /**
     * Position smoother: up to 3 unfiltered updates by default, and lambdas of 0.25 when standing
     * and 0.75 when walking. These settings carry IOS as well as ANDROID.
     */
    val posSmootherMaxUnfilterUpdates: Setting<Int> = registerNavFilterSetting("posSmootherMaxUnfilterUpdates", 3, listOf(Platform.ANDROID, Platform.NAVFILTER_OUTPUT, Platform.IOS))
    val posSmootherLambdaStanding: Setting<Double> = registerNavFilterSetting("posSmootherLambdaStanding", 0.25, listOf(Platform.ANDROID, Platform.NAVFILTER_OUTPUT, Platform.IOS))
    val posSmootherLambdaWalking: Setting<Double> = registerNavFilterSetting("posSmootherLambdaWalking", 0.75, listOf(Platform.ANDROID, Platform.NAVFILTER_OUTPUT, Platform.IOS))
    val posSmootherDistanceThreshold: Setting<Double> = registerNavFilterSetting("posSmootherDistanceThreshold", 10.0, listOf(Platform.ANDROID, Platform.NAVFILTER_OUTPUT, Platform.IOS))

    /**
     * A smoother method enum defaulting to LAMBDA_FILTER. Unlike the lambda and threshold settings
     * above, it is tagged for ANDROID only.
     */
    val posSmootherMethod: Setting<FilterMethod> = registerNavFilterSetting("posSmootherMethod", FilterMethod.LAMBDA_FILTER, listOf(Platform.ANDROID, Platform.NAVFILTER_OUTPUT), serialize = { it.name }, parse = { FilterMethod.valueOf(it) })

    /**
     * Simulator test values: a jump factor of 0.25, and a heading-dependence flag that is off by
     * default and carries RADIO in its tags.
     */
    val simulatorTestJumpFactor: Setting<Double> = registerNavFilterSetting("simulatorTestJumpFactor", 0.25, listOf(Platform.ANDROID))
    val simulatorTestJumpHeadingDependant: Setting<Boolean> = registerNavFilterSetting("simulatorTestJumpHeadingDependant", false, listOf(Platform.ANDROID, Platform.RADIO))

    /**
     * A dead-end distance of 0.5 and a soft factor of 0.75, both shared with iOS.
     */
    val deadEndDistanceThreshold: Setting<Double> = registerNavFilterSetting("deadEndDistanceThreshold", 0.5, listOf(Platform.ANDROID, Platform.IOS))
    val softDeadEndFactor: Setting<Double> = registerNavFilterSetting("softDeadEndFactor", 0.75, listOf(Platform.ANDROID, Platform.IOS))
    /**
     * Step-frequency thresholds for motion-state changes. Leaving standing needs 1.0 but returning
     * needs 0.5, and entering running needs 2.5 but leaving it needs 2.0, so each pair leaves a
     * band between its two values. The running pair is Android-only.
     */
    val standingToWalkingStepFreqThreshold: Setting<Double> = registerNavFilterSetting("standingToWalkingStepFreqThreshold", 1.0, listOf(Platform.ANDROID, Platform.IOS))
    val walkingToStandingStepFreqThreshold: Setting<Double> = registerNavFilterSetting("walkingToStandingStepFreqThreshold", 0.5, listOf(Platform.ANDROID, Platform.IOS))
    val walkingToRunningStepFreqThreshold: Setting<Double> = registerNavFilterSetting("walkingToRunningStepFreqThreshold", 2.5, listOf(Platform.ANDROID))
    val runningToWalkingStepFreqThreshold: Setting<Double> = registerNavFilterSetting("runningToWalkingStepFreqThreshold", 2.0, listOf(Platform.ANDROID))
    /**
     * A lambda of 0.75 when a step is detected and 0.99 when none is.
     */
    val lambdaStepDetected: Setting<Double> = registerNavFilterSetting("lambdaStepDetected", 0.75, listOf(Platform.ANDROID, Platform.IOS))
    val lambdaNoStep: Setting<Double> = registerNavFilterSetting("lambdaNoStep", 0.99, listOf(Platform.ANDROID, Platform.IOS))

    /**
     * Both flags are Android-only: level-floor interpolation defaults to off and adaptive step
     * length to on.
     */
    val interpolateWithLevelFloor: Setting<Boolean> = registerNavFilterSetting("interpolateWithLevelFloor", false, listOf(Platform.ANDROID))
    val useAdaptiveStepLength: Setting<Boolean> = registerNavFilterSetting("useAdaptiveStepLength", true, listOf(Platform.ANDROID))

    /**
     * Pressure and vertical-motion parameters: a 1.0 second update interval, horizontal and
     * vertical time-update standard deviations of 0.3 and 0.1, and an escalator speed of 0.75.
     */
    val pressureUpdateIntervalTimeInSec: Setting<Double> = registerNavFilterSetting("pressureUpdateIntervalTimeInSec", 1.0, listOf(Platform.ANDROID, Platform.RADIO))
    val horizontalTimeUpdateStdDev: Setting<Double> = registerNavFilterSetting("horizontalTimeUpdateStdDev", 0.3, listOf(Platform.ANDROID, Platform.RADIO))
    val verticalTimeUpdateStdDev: Setting<Double> = registerNavFilterSetting("verticalTimeUpdateStdDev", 0.1, listOf(Platform.ANDROID, Platform.RADIO))
    val escalatorSpeed: Setting<Double> = registerNavFilterSetting("escalatorSpeed", 0.75, listOf(Platform.ANDROID, Platform.RADIO))
    /**
     * The switches for Q-boosting in the pressure filter and for lower radio weights at elevators
     * default to on, while loop-back on the current link defaults to off.
     */
    val useQboostingForPressureFilter: Setting<Boolean> = registerNavFilterSetting("useQboostingForPressureFilter", true, listOf(Platform.ANDROID, Platform.RADIO))
    val lowerRadioWeightsAtElevator: Setting<Boolean> = registerNavFilterSetting("lowerRadioWeightsAtElevator", true, listOf(Platform.ANDROID, Platform.RADIO))
    val allowLoopBackOnCurrentLink: Setting<Boolean> = registerNavFilterSetting("allowLoopBackOnCurrentLink", false, listOf(Platform.ANDROID, Platform.RADIO))

    /**
     * Refuses negatives through Rejections.negative. The default 1.0 is shared with iOS.
     */
    val minNodeDistThreshold: Setting<Double> = registerNavFilterSetting("minNodeDistThreshold", 1.0, listOf(Platform.ANDROID, Platform.IOS), Rejections.negative<Double>())

    /**
     * Heading-bias process noise: the ratio and the standard deviation both default to 0.02 on
     * this ANDROID-tagged pair.
     */
    val headingBiasProcessNoiseUniformRatio_android: Setting<Double> = registerNavFilterSetting("headingBiasProcessNoiseUniformRatio_android", 0.02, listOf(Platform.ANDROID, Platform.HEADING))
    val headingBiasProcessNoiseStdDev_android: Setting<Double> = registerNavFilterSetting("headingBiasProcessNoiseStdDev_android", 0.02, listOf(Platform.ANDROID, Platform.HEADING))
    /**
     * The tag lists of this pair hold IOS and HEADING. The defaults are a ratio of 0.0 and a
     * standard deviation of 0.14.
     */
    val headingBiasRadioProcessNoiseUniformRatio_android: Setting<Double> = registerNavFilterSetting("headingBiasRadioProcessNoiseUniformRatio_android", 0.0, listOf(Platform.IOS, Platform.HEADING))
    val headingBiasRadioProcessNoiseStdDev_android: Setting<Double> = registerNavFilterSetting("headingBiasRadioProcessNoiseStdDev_android", 0.14, listOf(Platform.IOS, Platform.HEADING))

    /**
     * The number of steps over which the heading switcher transitions, default 10. The two radian
     * thresholds that follow are stored as literals rather than computed.
     */
    val headingSwitcherTransitionSteps_android: Setting<Int> = registerNavFilterSetting("headingSwitcherTransitionSteps_android", 10, listOf(Platform.ANDROID, Platform.HEADING))
    // 70 degrees in radians
    val headingSwitcherThresholdToNavFilterInRad_android: Setting<Double> = registerNavFilterSetting("headingSwitcherThresholdToNavFilterInRad_android", 1.2217304763960306, listOf(Platform.ANDROID, Platform.HEADING))
    // 85 degrees in radians
    val headingSwitcherThresholdToMotionSensorInRad_android: Setting<Double> = registerNavFilterSetting("headingSwitcherThresholdToMotionSensorInRad_android", 1.4835298641951802, listOf(Platform.ANDROID, Platform.HEADING))

    /**
     * Steady-state detection: a raw distance limit of 2.0, a position filter lambda of 0.3, a
     * filtered-distance limit of 1.0, and a standard-deviation factor of 1.0 with a cap of 5.0.
     */
    val maxDistanceForSteady_android: Setting<Double> = registerNavFilterSetting("maxDistanceForSteady_android", 2.0, listOf(Platform.ANDROID, Platform.POS_VARIABILITY_STATE))
    val posFilterLambdaForSteady_android: Setting<Double> = registerNavFilterSetting("posFilterLambdaForSteady_android", 0.3, listOf(Platform.ANDROID, Platform.POS_VARIABILITY_STATE))
    val maxFilteredDistanceForSteady_android: Setting<Double> = registerNavFilterSetting("maxFilteredDistanceForSteady_android", 1.0, listOf(Platform.ANDROID, Platform.POS_VARIABILITY_STATE))
    val posStdDevFactorForSteady_android: Setting<Double> = registerNavFilterSetting("posStdDevFactorForSteady_android", 1.0, listOf(Platform.ANDROID, Platform.POS_VARIABILITY_STATE))
    val maxPosStdDevForSteady_android: Setting<Double> = registerNavFilterSetting("maxPosStdDevForSteady_android", 5.0, listOf(Platform.ANDROID, Platform.POS_VARIABILITY_STATE))
    /**
     * Off by default, so the steady check requires no confirmed location unless this is enabled.
     */
    val requireLocationConfirmedForSteady_android: Setting<Boolean> = registerNavFilterSetting("requireLocationConfirmedForSteady_android", false, listOf(Platform.ANDROID, Platform.POS_VARIABILITY_STATE))
    /**
     * A settled counter threshold of 6 and a decrease size of 3. If each decrease subtracts the
     * full size, two decreases take the count from 6 to 0.
     */
    val settledCounterThreshold_android: Setting<Int> = registerNavFilterSetting("settledCounterThreshold_android", 6, listOf(Platform.ANDROID, Platform.POS_VARIABILITY_STATE))
    val settledCounterDecreaseSize_android: Setting<Int> = registerNavFilterSetting("settledCounterDecreaseSize_android", 3, listOf(Platform.ANDROID, Platform.POS_VARIABILITY_STATE))

    /**
     * The reinit-prior parameters share the MULTI_MAP_SWITCHING and RADIO tags. The prior is on by
     * default, with a time threshold of 10.0.
     */
    val useReinitPrior_android: Setting<Boolean> = registerNavFilterSetting("useReinitPrior_android", true, listOf(Platform.ANDROID, Platform.MULTI_MAP_SWITCHING, Platform.RADIO))
    val reinitPriorTimeThreshold_android: Setting<Double> = registerNavFilterSetting("reinitPriorTimeThreshold_android", 10.0, listOf(Platform.ANDROID, Platform.MULTI_MAP_SWITCHING, Platform.RADIO))
    /**
     * Location prior: an uncertainty factor of 1.5, a floor of 5.0 on its standard deviation and a
     * minimum likelihood of 1e-6. The heading prior factor that follows is 1.0.
     */
    val reinitPriorLocationUncertaintyFactor_android: Setting<Double> = registerNavFilterSetting("reinitPriorLocationUncertaintyFactor_android", 1.5, listOf(Platform.ANDROID, Platform.MULTI_MAP_SWITCHING, Platform.RADIO))
    val reinitPriorLocationMinStdDev_android: Setting<Double> = registerNavFilterSetting("reinitPriorLocationMinStdDev_android", 5.0, listOf(Platform.ANDROID, Platform.MULTI_MAP_SWITCHING, Platform.RADIO))
    val reinitPriorLocationMinLikelihood_android: Setting<Double> = registerNavFilterSetting("reinitPriorLocationMinLikelihood_android", 1e-6, listOf(Platform.ANDROID, Platform.MULTI_MAP_SWITCHING, Platform.RADIO))
    val reinitPriorHeadingUncertaintyFactor_android: Setting<Double> = registerNavFilterSetting("reinitPriorHeadingUncertaintyFactor_android", 1.0, listOf(Platform.ANDROID, Platform.MULTI_MAP_SWITCHING, Platform.RADIO))

    // Exports the current values under their legacy keys as well.
    override fun collectExtraValues(onlySet: Boolean): List<Pair<String, String?>> {
        // When onlySet is true, an entry is added only if its Setting reports isModified. When it
        // is false, all seven entries are added, so the returned list holds between zero and seven
        // pairs.
        val extraValues = arrayListOf<Pair<String, String?>>()
        if (!onlySet || nonDetectedRadiosUsage.isModified()) {
            // The when is used as an expression over the enum, so the compiler requires every
            // constant to be covered. NONE and REINIT both export as "false", so a REINIT value
            // read back through the legacy key becomes NONE.
            extraValues.add("useNonDetectedRadios" to when(nonDetectedRadiosUsage.getValue()) {
                // UNDEFINED exports a null value, which the String? type in the Pair allows.
                StringParseTarget2.UNDEFINED -> null
                StringParseTarget2.NONE -> "false"
                StringParseTarget2.REINIT -> "false"
                StringParseTarget2.ALWAYS -> "true"
            })
        }
        if (!onlySet || radioScanBufferTimeThresholdInSeconds_android.isModified()) {
            // Converts seconds back to nanoseconds: 2.5 becomes 2.5E9 and is written as "2.5E9" by
            // Double.toString, while the 0.0 default writes "0.0". The alias lambda divides by 1e9
            // when reading.
            extraValues.add("radioScanBufferTimeThresholdInNanos_android" to ((radioScanBufferTimeThresholdInSeconds_android.getValue().toDouble() * 1e9).toString()))
        }
        if (!onlySet || minRadioLikelihood_android.isModified()) {
            // This entry and the next two copy double values unchanged under their older names
            // using Double.toString. For example, the -100.0 default of
            // minRadioExpectedLevel_android is written as "-100.0".
            extraValues.add("minWifiLikelihood" to (minRadioLikelihood_android.getValue().toDouble().toString()))
        }
        if (!onlySet || minRadioExpectedLevel_android.isModified()) {
            extraValues.add("minWifiExpectedLevel" to (minRadioExpectedLevel_android.getValue().toDouble().toString()))
        }
        if (!onlySet || radioMeasurementVariance_android.isModified()) {
            extraValues.add("bluetoothMeasurementVariance" to (radioMeasurementVariance_android.getValue().toDouble().toString()))
        }
        if (!onlySet || minNrRadio_android.isModified()) {
            // Integer settings go through Int.toString, so the default 2 is written as "2" rather
            // than "2.0".
            extraValues.add("minNrWifi" to (minNrRadio_android.getValue().toInt().toString()))
        }
        if (!onlySet || radioReinitCounterThreshold_android.isModified()) {
            extraValues.add("wifiReinitCounterThreshold" to (radioReinitCounterThreshold_android.getValue().toInt().toString()))
        }
        // Keys aliased with stepAliasVersion or reinitThreshAliasVersion, such as
        // stepsToUnconfirmed or wifiReinitThresh, have no entry here. This method reads those
        // legacy names through aliases but never writes them.
        return extraValues
    }
}
