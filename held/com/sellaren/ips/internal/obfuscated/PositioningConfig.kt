/*
 * Defines one group of positioning tunables as Setting properties, each built from a stored key
 * string, a default, a boxed value class, a tag list, a toString writer and a parser lambda. Every
 * tag list here includes Platform.IOS, and the other tags group the settings by area. Five
 * settings also carry ConfigField extra keys; four of them tie the extra key to a
 * SettingsSchema.SettingsVersion, and one, the missed-detection limit, is also reported by
 * collectExtraValues. The properties are built in declaration order when the group is created. The
 * collectExtraValues override later reads the current value and isModified flag of one of them to
 * add a legacy pair.
 */
package com.sellaren.ips.internal.obfuscated

/**
 * Positioning settings, one Setting per tunable. Each declaration passes, in order: the stored
 * key, the default, the boxed value class, the tag list, a writer, a parser, a slot that is null
 * except where a Rejections value is given, and a list of extra keys. The stored key is the string
 * as written. It is not derived from the property name, and in several places the two differ.
 */
internal class PositioningConfig : SettingsGroup() {

    /**
     * javaObjectType gives java.lang.Boolean, matching the boxed values the setting holds;
     * Boolean::class.java would give the primitive boolean class instead. Parsing uses Kotlin
     * toBoolean, where only "true" in any letter case gives true. Any other string, including a
     * misspelling, becomes false instead of failing.
     */
    val alwaysDoGlobalReinitIos = Setting(
        "alwaysDoGlobalReinit_ios", false,
        Boolean::class.javaObjectType, listOf(Platform.IOS, Platform.DEBUGGING),
        { it.toString() }, { it.toBoolean() }, null, emptyList()
    )

    /**
     * A Boolean flag with default false and the single tag Platform.IOS. It parses with toBoolean,
     * so a stored "yes" or "1" reads back as false.
     */
    val useObsoletePiOver3UniformHeadingModelInNetworkMapIos = Setting(
        "useObsoletePiOver3UniformHeadingModelInNetworkMap_ios", false,
        Boolean::class.javaObjectType, listOf(Platform.IOS),
        { it.toString() }, { it.toBoolean() }, null, emptyList()
    )

    /**
     * The default is a freshly built MonitoredRegion(). A stored value reads back only if its
     * toString output is accepted by MonitoredRegion.fromString, so the two must stay in step.
     */
    val monitoredRegions = Setting(
        "monitoredRegions", MonitoredRegion(),
        MonitoredRegion::class.java, listOf(Platform.IOS, Platform.RADIO, Platform.BACKGROUND),
        { it.toString() }, { MonitoredRegion.fromString(it) }, null, emptyList()
    )

    /**
     * The same round-trip rule applies here between RangedRegion.toString and
     * RangedRegion.fromString.
     */
    val rangedRegions = Setting(
        "rangedRegions", RangedRegion(),
        RangedRegion::class.java, listOf(Platform.IOS, Platform.RADIO, Platform.FREQUENT),
        { it.toString() }, { RangedRegion.fromString(it) }, null, emptyList()
    )

    /**
     * toInt throws NumberFormatException for blank text or for decimals such as "400.0", so
     * integer settings must be stored as whole numbers.
     */
    val p2Value = Setting(
        "p2", 400,
        Int::class.javaObjectType, listOf(Platform.IOS),
        { it.toString() }, { it.toInt() }, null, emptyList()
    )

    val minInitPositionStd = Setting(
        "minInitPositionStd", 5.0,
        Double::class.javaObjectType, listOf(Platform.IOS),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * The stored key is the short string "p6", as with p2Value above; the property name adds
     * "Value", so search by the key string when tracing stored data. The default is 0.9.
     */
    val p6Value = Setting(
        "p6", 0.9,
        Double::class.javaObjectType, listOf(Platform.IOS),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * The stored key writes "BTSim" in capitals, while the property writes "BtSim". Lookups use
     * the stored string, so recasing it would change which stored entry is read. The default is
     * 1.5.
     */
    val stepLengthStdDevBtSim = Setting(
        "stepLengthStdDevBTSim", 1.5,
        Double::class.javaObjectType, listOf(Platform.IOS),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * An Int setting with default 300. toInt accepts a leading sign but throws
     * NumberFormatException for text beyond the Int range, such as "3000000000", as well as for
     * decimals.
     */
    val radioMapCacheSizeIos = Setting(
        "radioMapCacheSize_ios", 300,
        Int::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO),
        { it.toString() }, { it.toInt() }, null, emptyList()
    )

    /**
     * The default of 2 equals the defaults of nrRadioForReinit and minNbrOfUsedRadioForConfirmed.
     * Each has its own key, so changing one stored value leaves the other two at their own values.
     */
    val minNrRadioIos = Setting(
        "minNrRadio_ios", 2,
        Int::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO),
        { it.toString() }, { it.toInt() }, null, emptyList()
    )

    /**
     * Double.toString gives the shortest text that parses back to the same Double. The default
     * 0.61 is therefore written as "0.61" and reads back exactly equal.
     */
    val radioReinitThreshIos = Setting(
        "radioReinitThresh_ios", 0.61,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * A Double setting with default 0.9737, tagged IOS and RADIO like the radio settings around
     * it. Its key differs from radioReinitThreshIos only by the word "Global", so take care not to
     * mix up the two strings.
     */
    val radioReinitGlobalThreshIos = Setting(
        "radioReinitGlobalThresh_ios", 0.9737,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * An Int setting with default 3, and the stored key is the same as the property name.
     * Whole-number text only: "3.0" makes toInt throw.
     */
    val reinitThreshold = Setting(
        "reinitThreshold", 3,
        Int::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO),
        { it.toString() }, { it.toInt() }, null, emptyList()
    )

    /**
     * An Int setting with default 2. The key matches the property name and has no _ios suffix,
     * unlike several of its RADIO neighbours.
     */
    val nrRadioForReinit = Setting(
        "nrRadioForReinit", 2,
        Int::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO),
        { it.toString() }, { it.toInt() }, null, emptyList()
    )

    /**
     * A Double setting with default 30.0 and the tags IOS and RADIO.
     */
    val maxPosStdDevForReinit = Setting(
        "maxPosStdDevForReinit", 30.0,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    val maxRssiThreshold = Setting(
        "maxRssiThreshold", -30.0,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * A Double setting with default 20.0. The stored key matches the property name.
     */
    val maxDiffRssiThreshold = Setting(
        "maxDiffRssiThreshold", 20.0,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * The extra key string "maxMissedDetectionForUseInReinit" is also emitted by
     * collectExtraValues below. Renaming it here means renaming it there as well.
     */
    val rssiFilterMaxMissedDetectionIos = Setting(
        "rssiFilterMaxMissedDetection_ios", 2,
        Int::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO),
        { it.toString() }, { it.toInt() }, null,
        listOf(
            ConfigField("maxMissedDetectionForUseInReinit") { it.toString() }
        )
    )

    /**
     * The default is -120.0, stored as "-120.0". The key keeps the _ios suffix that the property
     * expresses as "Ios".
     */
    val rssiFilterRssiFloorIos = Setting(
        "rssiFilterRssiFloor_ios", -120.0,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * A Double setting with default 0.5, which is stored as "0.5".
     */
    val rssiFilterLambdaDetectionIos = Setting(
        "rssiFilterLambdaDetection_ios", 0.5,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    val rssiFilterLambdaNonDetectionIos = Setting(
        "rssiFilterLambdaNonDetection_ios", 0.0,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * The default is true. toBoolean maps every string other than "true" in any case to false, so
     * a damaged stored value silently turns this default-on flag off.
     */
    val useLambdaFilter = Setting(
        "useLambdaFilter", true,
        Boolean::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO),
        { it.toString() }, { it.toBoolean() }, null, emptyList()
    )

    /**
     * A Boolean flag with default false and only the IOS tag.
     */
    val turnHeadingEstimateTowardsLink = Setting(
        "turnHeadingEstimateTowardsLink", false,
        Boolean::class.javaObjectType, listOf(Platform.IOS),
        { it.toString() }, { it.toBoolean() }, null, emptyList()
    )

    /**
     * An Int setting with default 4, tagged NAVFILTER_OUTPUT together with IOS.
     */
    val btMeasToUnconfirmed = Setting(
        "btMeasToUnconfirmed", 4,
        Int::class.javaObjectType, listOf(Platform.IOS, Platform.NAVFILTER_OUTPUT),
        { it.toString() }, { it.toInt() }, null, emptyList()
    )

    /**
     * A Double setting with default 20.0, tagged NAVFILTER_OUTPUT.
     */
    val stdDevMaxUnconfirmed = Setting(
        "stdDevMaxUnconfirmed", 20.0,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.NAVFILTER_OUTPUT),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * A Double setting with default 10.0. Its key matches the property name.
     */
    val disturbanceIndicatorThreshold = Setting(
        "disturbanceIndicatorThreshold", 10.0,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.NAVFILTER_OUTPUT),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * The extra key spells the name differently from the main key. It is tied to
     * floorProbabilityRenameVersion and has to match the stored string exactly, so it must stay as
     * it is.
     */
    val floorNrProbabilityThresholdForConfirmed = Setting(
        "floorNrProbabilityThresholdForConfirmed", 0.9,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.NAVFILTER_OUTPUT),
        { it.toString() }, { it.toDouble() }, null,
        listOf(
            ConfigField(
                "floorNrPropabilityThresholdForConfirmed",
                SettingsSchema.SettingsVersion.floorProbabilityRenameVersion()
            ) { it.toString() }
        )
    )

    /**
     * An Int setting with default 10. It is the only setting in this group tagged
     * Platform.STATE_MACHINE.
     */
    val nbrOfLocationNotAvailableThresholdIos = Setting(
        "nbrOfLocationNotAvailableThreshold_ios", 10,
        Int::class.javaObjectType, listOf(Platform.IOS, Platform.STATE_MACHINE),
        { it.toString() }, { it.toInt() }, null, emptyList()
    )

    /**
     * The stored key writes "PF" in capitals, while the property writes "Pf". Lookups use the
     * stored string exactly.
     */
    val useFiltRssiInPfUpdate = Setting(
        "useFiltRssiInPFUpdate", false,
        Boolean::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO),
        { it.toString() }, { it.toBoolean() }, null, emptyList()
    )

    /**
     * The default is true. As with other default-on flags, any stored text other than "true" in
     * any case reads back as false.
     */
    val useFiltRssiForReinit = Setting(
        "useFiltRssiForReinit", true,
        Boolean::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO),
        { it.toString() }, { it.toBoolean() }, null, emptyList()
    )

    /**
     * An Int setting with default 6, tagged NAVFILTER_OUTPUT.
     */
    val nMaxMissedDisturbanceIndicatorCalc = Setting(
        "nMaxMissedDisturbanceIndicatorCalc", 6,
        Int::class.javaObjectType, listOf(Platform.IOS, Platform.NAVFILTER_OUTPUT),
        { it.toString() }, { it.toInt() }, null, emptyList()
    )

    /**
     * Tagged Platform.DEPRECATED along with HEADING, with default true. It is declared, written
     * and parsed the same way as the untagged flags.
     */
    val useHeadingInTimeUpdate = Setting(
        "useHeadingInTimeUpdate", true,
        Boolean::class.javaObjectType, listOf(Platform.IOS, Platform.HEADING, Platform.DEPRECATED),
        { it.toString() }, { it.toBoolean() }, null, emptyList()
    )

    /**
     * It has the same tags and default as useHeadingInTimeUpdate, but a separate key.
     */
    val useHeadingInMeasUpdate = Setting(
        "useHeadingInMeasUpdate", true,
        Boolean::class.javaObjectType, listOf(Platform.IOS, Platform.HEADING, Platform.DEPRECATED),
        { it.toString() }, { it.toBoolean() }, null, emptyList()
    )

    /**
     * Tagged HEADING without DEPRECATED, with default true. The key has the _ios suffix that the
     * two flags above lack.
     */
    val useHeadingIos = Setting(
        "useHeading_ios", true,
        Boolean::class.javaObjectType, listOf(Platform.IOS, Platform.HEADING),
        { it.toString() }, { it.toBoolean() }, null, emptyList()
    )

    /**
     * The default 25.0 is larger than the 1.5 default of minLocationUncertaintyRadius. No check in
     * this class ties the two values together, so stored values can invert that order.
     */
    val maxLocationUncertaintyRadius = Setting(
        "maxLocationUncertaintyRadius", 25.0,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.NAVFILTER_OUTPUT),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * A Double setting with default 1.5, tagged NAVFILTER_OUTPUT.
     */
    val minLocationUncertaintyRadius = Setting(
        "minLocationUncertaintyRadius", 1.5,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.NAVFILTER_OUTPUT),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * A Double setting with default 0.5 and only the IOS tag.
     */
    val initPosStdDevForSubpath = Setting(
        "initPosStdDevForSubpath", 0.5,
        Double::class.javaObjectType, listOf(Platform.IOS),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * A Double setting with default 125.0, stored as "125.0".
     */
    val radioMeasurementVariance = Setting(
        "radioMeasurementVariance", 125.0,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    val minRadioExpectedLevel = Setting(
        "minRadioExpectedLevel", -100.0,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * The literal 0.00 is the same Double as 0.0, so it is stored as "0.0".
     */
    val minRadioLikelihood = Setting(
        "minRadioLikelihood", 0.00,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * A negative default of -150.0, tagged IOS and RADIO.
     */
    val defaultLevelFloor = Setting(
        "defaultLevelFloor", -150.0,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * "btUpdateInterval" is both this setting's key and an extra key of bleScanTimeForegroundIos
     * further down. Both default to 1.3.
     */
    val btUpdateInterval = Setting(
        "btUpdateInterval", 1.3,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO, Platform.DEPRECATED),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * Tagged with three groups, RADIO and NAVFILTER_OUTPUT besides IOS. An Int with default 2.
     */
    val minNbrOfUsedRadioForConfirmed = Setting(
        "minNbrOfUsedRadioForConfirmed", 2,
        Int::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO, Platform.NAVFILTER_OUTPUT),
        { it.toString() }, { it.toInt() }, null, emptyList()
    )

    /**
     * Tagged DEBUGGING besides IOS and RADIO, with default true.
     */
    val useGenericBleChannel = Setting(
        "useGenericBleChannel", true,
        Boolean::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO, Platform.DEBUGGING),
        { it.toString() }, { it.toBoolean() }, null, emptyList()
    )

    /**
     * The key "useIbeaconsChannel" keeps the lower-case "beacons" as written. Default true.
     */
    val useIbeaconsChannel = Setting(
        "useIbeaconsChannel", true,
        Boolean::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO, Platform.DEBUGGING),
        { it.toString() }, { it.toBoolean() }, null, emptyList()
    )

    /**
     * A Boolean flag with default true, tagged NAVFILTER_OUTPUT.
     */
    val usePosSmoother = Setting(
        "usePosSmoother", true,
        Boolean::class.javaObjectType, listOf(Platform.IOS, Platform.NAVFILTER_OUTPUT),
        { it.toString() }, { it.toBoolean() }, null, emptyList()
    )

    /**
     * A Boolean flag with default false and only the IOS tag.
     */
    val stickToNodeIfSameLink = Setting(
        "stickToNodeIfSameLink", false,
        Boolean::class.javaObjectType, listOf(Platform.IOS),
        { it.toString() }, { it.toBoolean() }, null, emptyList()
    )

    /**
     * Tagged DETECT_OUTSIDE_MAP, with default true. Its default is the opposite of
     * useNonDetectedRadiosIos below.
     */
    val useDetectedRadiosIos = Setting(
        "useDetectedRadios_ios", true,
        Boolean::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO, Platform.DETECT_OUTSIDE_MAP),
        { it.toString() }, { it.toBoolean() }, null, emptyList()
    )

    /**
     * A Boolean flag with default false, tagged DETECT_OUTSIDE_MAP like its neighbours.
     */
    val useNonDetectedRadiosIos = Setting(
        "useNonDetectedRadios_ios", false,
        Boolean::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO, Platform.DETECT_OUTSIDE_MAP),
        { it.toString() }, { it.toBoolean() }, null, emptyList()
    )

    /**
     * A Boolean flag with default false. The key has the _ios suffix.
     */
    val ignoreNeverSeenRadiosIos = Setting(
        "ignoreNeverSeenRadios_ios", false,
        Boolean::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO, Platform.DETECT_OUTSIDE_MAP),
        { it.toString() }, { it.toBoolean() }, null, emptyList()
    )

    /**
     * The stored key carries an _ios suffix although the property name does not.
     */
    val recentlySeenBeaconTimeInSeconds = Setting(
        "recentlySeenBeaconTimeInSeconds_ios", 5.0,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO, Platform.DETECT_OUTSIDE_MAP),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * The stored key has the form "radioLikelihoodModelsNegativeInfo_..._ios", with underscores
     * inside it. The property name drops "Models" and the underscores, so search by the key string
     * when tracing stored data. The default is 15.0.
     */
    val radioLikelihoodNegativeInfoBleMeasVarianceIos = Setting(
        "radioLikelihoodModelsNegativeInfo_bleMeasVariance_ios", 15.0,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO, Platform.DETECT_OUTSIDE_MAP),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    val radioLikelihoodNegativeInfoRadioReinitThreshIos = Setting(
        "radioLikelihoodModelsNegativeInfo_radioReinitThresh_ios", -1.35,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO, Platform.DETECT_OUTSIDE_MAP),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * An Int setting with default 3, while minNrRadioIos defaults to 2. The two are separate keys
     * with separate values.
     */
    val radioLikelihoodNegativeInfoMinNrRadioIos = Setting(
        "radioLikelihoodModelsNegativeInfo_minNrRadio_ios", 3,
        Int::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO, Platform.DETECT_OUTSIDE_MAP),
        { it.toString() }, { it.toInt() }, null, emptyList()
    )

    /**
     * A Double setting with default 40.0, under the same key prefix as the entries above.
     */
    val radioLikelihoodNegativeInfoRadioMissingVarianceIos = Setting(
        "radioLikelihoodModelsNegativeInfo_radioMissingVariance_ios", 40.0,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO, Platform.DETECT_OUTSIDE_MAP),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * A negative default of -85.0, tagged DETECT_OUTSIDE_MAP.
     */
    val minRadioMissingLevelIos = Setting(
        "minRadioMissingLevel_ios", -85.0,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO, Platform.DETECT_OUTSIDE_MAP),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * This key ends in "Ios" without an underscore, unlike most keys here, and the same goes for
     * useRadioConversionIos. Lookups use the string exactly as written.
     */
    val alwaysNotifySdkDelegatesWithLocationIos = Setting(
        "alwaysNotifySdkDelegatesWithLocationIos", false,
        Boolean::class.javaObjectType, listOf(Platform.IOS, Platform.DEBUGGING),
        { it.toString() }, { it.toBoolean() }, null, emptyList()
    )

    /**
     * A Boolean flag with default true, tagged IOS and RADIO only.
     */
    val useRadioConversionIos = Setting(
        "useRadioConversionIos", true,
        Boolean::class.javaObjectType, listOf(Platform.IOS, Platform.RADIO),
        { it.toString() }, { it.toBoolean() }, null, emptyList()
    )

    /**
     * A Boolean flag with default false, tagged DEBUGGING.
     */
    val logCoreNavFilterState = Setting(
        "logCoreNavFilterState", false,
        Boolean::class.javaObjectType, listOf(Platform.IOS, Platform.DEBUGGING),
        { it.toString() }, { it.toBoolean() }, null, emptyList()
    )

    /**
     * This enum is parsed through RadioLikelihoodModelType.fromString. stepUpdaterMethodIos parses
     * through valueOf instead, so the two enum settings do not share a parsing rule.
     */
    val radioLikelihoodModelsTypeIos = Setting(
        "radioLikelihoodModelsType_ios", RadioLikelihoodModelType.GAUSS,
        RadioLikelihoodModelType::class.java, listOf(Platform.IOS, Platform.DETECT_OUTSIDE_MAP),
        { it.toString() }, { RadioLikelihoodModelType.fromString(it) }, null, emptyList()
    )

    /**
     * A Boolean flag with default true, tagged HEADING.
     */
    val estimateHeadingBiasIos = Setting(
        "estimateHeadingBias_ios", true,
        Boolean::class.javaObjectType, listOf(Platform.IOS, Platform.HEADING),
        { it.toString() }, { it.toBoolean() }, null, emptyList()
    )

    /**
     * The default 0.02 equals that of headingBiasProcessNoiseStdDevIos, but the keys are separate.
     */
    val headingBiasProcessNoiseUniformRatioIos = Setting(
        "headingBiasProcessNoiseUniformRatio_ios", 0.02,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.HEADING),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * A Double setting with default 0.02, tagged HEADING.
     */
    val headingBiasProcessNoiseStdDevIos = Setting(
        "headingBiasProcessNoiseStdDev_ios", 0.02,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.HEADING),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * The default is 0.0, stored as "0.0".
     */
    val headingBiasRadioProcessNoiseUniformRatioIos = Setting(
        "headingBiasRadioProcessNoiseUniformRatio_ios", 0.0,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.HEADING),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * A Double setting with default 0.14, tagged HEADING.
     */
    val headingBiasRadioProcessNoiseStdDevIos = Setting(
        "headingBiasRadioProcessNoiseStdDev_ios", 0.14,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.HEADING),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * An Int setting with default 10, so stored text must be a whole number for toInt.
     */
    val headingSwitcherTransitionStepsIos = Setting(
        "headingSwitcherTransitionSteps_ios", 10,
        Int::class.javaObjectType, listOf(Platform.IOS, Platform.HEADING),
        { it.toString() }, { it.toInt() }, null, emptyList()
    )

    /**
     * The value is in radians: 1.2217304763960306 = 70 × π / 180, that is 70 degrees.
     */
    val headingSwitcherThresholdToNavFilterInRadIos = Setting(
        "headingSwitcherThresholdToNavFilterInRad_ios", 1.2217304763960306,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.HEADING),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * 1.4835298641951802 = 85 × π / 180, that is 85 degrees, 15 degrees above the nav-filter
     * threshold.
     */
    val headingSwitcherThresholdToMotionSensorInRadIos = Setting(
        "headingSwitcherThresholdToMotionSensorInRad_ios", 1.4835298641951802,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.HEADING),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * A Boolean flag with default false, tagged HEADING.
     */
    val headingAvailableOnlyOnNavFilterHeadingIos = Setting(
        "headingAvailableOnlyOnNavFilterHeading_ios", false,
        Boolean::class.javaObjectType, listOf(Platform.IOS, Platform.HEADING),
        { it.toString() }, { it.toBoolean() }, null, emptyList()
    )

    /**
     * A Double setting with default 2.0, tagged BACKGROUND.
     */
    val maxDistanceForSteadyIos = Setting(
        "maxDistanceForSteady_ios", 2.0,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.BACKGROUND),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * A Double setting with default 0.3, tagged BACKGROUND.
     */
    val posFilterLambdaForSteadyIos = Setting(
        "posFilterLambdaForSteady_ios", 0.3,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.BACKGROUND),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * A Double setting with default 1.0, half of the 2.0 default of maxDistanceForSteadyIos.
     * Nothing here keeps that ratio when either value is changed.
     */
    val maxFilteredDistanceForSteadyIos = Setting(
        "maxFilteredDistanceForSteady_ios", 1.0,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.BACKGROUND),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * A Double setting with default 1.0, tagged BACKGROUND.
     */
    val posStdDevFactorForSteadyIos = Setting(
        "posStdDevFactorForSteady_ios", 1.0,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.BACKGROUND),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * A Double setting with default 5.0, tagged BACKGROUND.
     */
    val maxPosStdDevForSteadyIos = Setting(
        "maxPosStdDevForSteady_ios", 5.0,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.BACKGROUND),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * The default is true. Any stored text other than "true" in any case reads back as false.
     */
    val requireLocationConfirmedForSteadyIos = Setting(
        "requireLocationConfirmedForSteady_ios", true,
        Boolean::class.javaObjectType, listOf(Platform.IOS, Platform.BACKGROUND),
        { it.toString() }, { it.toBoolean() }, null, emptyList()
    )

    /**
     * An Int setting with default 6. It is paired by name with settledCounterDecreaseSizeIos,
     * whose default is 3.
     */
    val settledCounterThresholdIos = Setting(
        "settledCounterThreshold_ios", 6,
        Int::class.javaObjectType, listOf(Platform.IOS, Platform.BACKGROUND),
        { it.toString() }, { it.toInt() }, null, emptyList()
    )

    /**
     * An Int setting with default 3, tagged BACKGROUND.
     */
    val settledCounterDecreaseSizeIos = Setting(
        "settledCounterDecreaseSize_ios", 3,
        Int::class.javaObjectType, listOf(Platform.IOS, Platform.BACKGROUND),
        { it.toString() }, { it.toInt() }, null, emptyList()
    )

    /**
     * A Boolean flag with default true, tagged BACKGROUND and RADIO.
     */
    val useAdaptiveIbeaconScannerIos = Setting(
        "useAdaptiveIbeaconScanner_ios", true,
        Boolean::class.javaObjectType, listOf(Platform.IOS, Platform.BACKGROUND, Platform.RADIO),
        { it.toString() }, { it.toBoolean() }, null, emptyList()
    )

    /**
     * A Double setting with default 300.0, stored as "300.0".
     */
    val insideTimeThresholdIos = Setting(
        "insideTimeThreshold_ios", 300.0,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.BACKGROUND, Platform.RADIO),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * The extra key is tied to bleScanTimeRenameVersion and reuses the key string of
     * btUpdateInterval. Changing either string affects how that shared key is matched.
     */
    val bleScanTimeForegroundIos = Setting(
        "bleScanTimeForeground_ios", 1.3,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.BACKGROUND, Platform.RADIO),
        { it.toString() }, { it.toDouble() }, null,
        listOf(
            ConfigField(
                "btUpdateInterval", SettingsSchema.SettingsVersion.bleScanTimeRenameVersion()
            ) { it.toString() }
        )
    )

    /**
     * The stored key has a doubled "S" that the property name lacks. Lookups use the string as
     * written, so correcting the spelling would change the key.
     */
    val bleScanTimeBackgroundHighIos = Setting(
        "bleSScanTimeBackgroundHigh_ios", 1.3,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.BACKGROUND, Platform.RADIO),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * A Double setting with default 15.0, the same as the low-background default below, but with a
     * separate key.
     */
    val bleScanTimeBackgroundMediumIos = Setting(
        "bleScanTimeBackgroundMedium_ios", 15.0,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.BACKGROUND, Platform.RADIO),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * A Double setting with default 15.0. The key has a single "S", unlike
     * bleScanTimeBackgroundHighIos.
     */
    val bleScanTimeBackgroundLowIos = Setting(
        "bleScanTimeBackgroundLow_ios", 15.0,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.BACKGROUND, Platform.RADIO),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * The sleep defaults are 0.00 for foreground, background-high and background-medium, and 60.0
     * for background-low. Background-low is the only mode with a nonzero default.
     */
    val bleSleepTimeForegroundIos = Setting(
        "bleSleepTimeForeground_ios", 0.00,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.BACKGROUND, Platform.RADIO),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * The default is 0.00, stored as "0.0", and it has a separate key from the foreground sleep
     * time.
     */
    val bleSleepTimeBackgroundHighIos = Setting(
        "bleSleepTimeBackgroundHigh_ios", 0.00,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.BACKGROUND, Platform.RADIO),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * The default is 0.00. It uses the same three tags as the other scan and sleep settings.
     */
    val bleSleepTimeBackgroundMediumIos = Setting(
        "bleSleepTimeBackgroundMedium_ios", 0.00,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.BACKGROUND, Platform.RADIO),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * The default 60.0 is stored as "60.0". The key follows the same _ios pattern as the other
     * sleep settings.
     */
    val bleSleepTimeBackgroundLowIos = Setting(
        "bleSleepTimeBackgroundLow_ios", 60.0,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.BACKGROUND, Platform.RADIO),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * This setting and headingStdDevIos are the only ones that pass a Rejections value instead of
     * null. Their extra keys are the unsuffixed names, tied to stdDevRenameVersion.
     */
    val stepLengthStdDevIos = Setting(
        "stepLengthStdDev_ios", 0.5,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.FREQUENT),
        { it.toString() }, { it.toDouble() },
        Rejections.negative<Double>(),
        listOf(
            ConfigField("stepLengthStdDev", SettingsSchema.SettingsVersion.stdDevRenameVersion()) { it.toString() }
        )
    )

    /**
     * This setting shares stdDevRenameVersion with stepLengthStdDevIos, so both extra keys belong
     * to the same version.
     */
    val headingStdDevIos = Setting(
        "headingStdDev_ios", 0.5,
        Double::class.javaObjectType, listOf(Platform.IOS, Platform.FREQUENT),
        { it.toString() }, { it.toDouble() },
        Rejections.negative<Double>(),
        listOf(
            ConfigField("headingStdDev", SettingsSchema.SettingsVersion.stdDevRenameVersion()) { it.toString() }
        )
    )

    /**
     * Enum valueOf needs the exact constant name, case included, and throws
     * IllegalArgumentException for anything else.
     */
    val stepUpdaterMethodIos = Setting(
        "stepUpdaterMethod_ios", HeadingDeadEndUpdateType.HEADING_AND_DISTANCE_DEPENDENT_UPDATE,
        HeadingDeadEndUpdateType::class.java, listOf(Platform.IOS),
        { it.toString() }, { HeadingDeadEndUpdateType.valueOf(it) }, null, emptyList()
    )

    /**
     * It is one of the six reinit-prior settings at the end of the group, and they are the only
     * ones tagged MULTI_MAP_SWITCHING. The default is true.
     */
    val useReinitPriorIos = Setting(
        "useReinitPrior_ios", true,
        Boolean::class.javaObjectType,
        listOf(Platform.IOS, Platform.MULTI_MAP_SWITCHING, Platform.RADIO),
        { it.toString() }, { it.toBoolean() }, null, emptyList()
    )

    /**
     * A Double setting with default 10.0, tagged MULTI_MAP_SWITCHING and RADIO.
     */
    val reinitPriorTimeThresholdIos = Setting(
        "reinitPriorTimeThreshold_ios", 10.0,
        Double::class.javaObjectType,
        listOf(Platform.IOS, Platform.MULTI_MAP_SWITCHING, Platform.RADIO),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * A Double setting with default 1.5. The key matches the property name apart from the _ios
     * suffix.
     */
    val reinitPriorLocationUncertaintyFactorIos = Setting(
        "reinitPriorLocationUncertaintyFactor_ios", 1.5,
        Double::class.javaObjectType,
        listOf(Platform.IOS, Platform.MULTI_MAP_SWITCHING, Platform.RADIO),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * A Double setting with default 5.0, tagged MULTI_MAP_SWITCHING and RADIO.
     */
    val reinitPriorLocationMinStdDevIos = Setting(
        "reinitPriorLocationMinStdDev_ios", 5.0,
        Double::class.javaObjectType,
        listOf(Platform.IOS, Platform.MULTI_MAP_SWITCHING, Platform.RADIO),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    val reinitPriorLocationMinLikelihoodIos = Setting(
        "reinitPriorLocationMinLikelihood_ios", 1.0e-6,
        Double::class.javaObjectType,
        listOf(Platform.IOS, Platform.MULTI_MAP_SWITCHING, Platform.RADIO),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    /**
     * A Double setting with default 1.0, the last of the reinit-prior settings.
     */
    val reinitPriorHeadingUncertaintyFactorIos = Setting(
        "reinitPriorHeadingUncertaintyFactor_ios", 1.0,
        Double::class.javaObjectType,
        listOf(Platform.IOS, Platform.MULTI_MAP_SWITCHING, Platform.RADIO),
        { it.toString() }, { it.toDouble() }, null, emptyList()
    )

    // Also reports the missed-detection limit under its legacy key.
    override fun collectExtraValues(dump: Boolean): List<ValuePair<String, String>> =
        ArrayList<ValuePair<String, String>>().apply {
            // When dump is false the legacy pair is always added. When dump is true it is added
            // only while rssiFilterMaxMissedDetectionIos.isModified holds.
            if (!dump || rssiFilterMaxMissedDetectionIos.isModified) {
                // The value is written with Int.toString, so the default of 2 is reported as "2"
                // under the legacy key.
                add(
                    ValuePairs.of(
                        "maxMissedDetectionForUseInReinit",
                        rssiFilterMaxMissedDetectionIos.value.toString()
                    )
                )
            }
        }
}
