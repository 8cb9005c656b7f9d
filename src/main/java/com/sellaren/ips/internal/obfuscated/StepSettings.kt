/*
 * Defines five Double settings for step detection and heading reports. Each is a Setting built
 * from a name, a default, the boxed Double type, a platform list, IdentityConverter, its own
 * ValueParser-based parser and a rejection rule. Four of them use Rejections.negative, and
 * minStepIntervalInSec passes null instead.
 */
package com.sellaren.ips.internal.obfuscated

class StepSettings : SettingsGroup() {
    /**
     * Default 0.7, read by StepLengthParser, and listed for the ANDROID and STEP_DETECT platforms
     * only.
     */
    val stepLength = Setting(
        name = "stepLength",
        default = 0.7,
        type = Double::class.javaObjectType,
        platforms = listOf(Platform.ANDROID, Platform.STEP_DETECT),
        convert = IdentityConverter,
        parse = StepLengthParser,
        rejection = Rejections.negative<Double>(),
        emptyList()
    )

    /**
     * Default 0.12; this is the only setting here whose platforms include FREQUENT and IOS.
     */
    val stepThreshold = Setting(
        name = "stepThreshold",
        default = 0.12,
        type = Double::class.javaObjectType,
        platforms = listOf(Platform.ANDROID, Platform.FREQUENT, Platform.STEP_DETECT, Platform.IOS),
        convert = IdentityConverter,
        parse = StepThresholdParser,
        rejection = Rejections.negative<Double>(),
        emptyList()
    )

    /**
     * Default 0.1, with the same platform list as minHeadingDiffForHeadingReport, parsed by
     * MinTimeDiffParser.
     */
    val minTimeDiffForHeadingReport = Setting(
        name = "minTimeDiffForHeadingReport",
        default = 0.1,
        type = Double::class.javaObjectType,
        platforms = listOf(Platform.ANDROID, Platform.HEADING, Platform.STEP_DETECT, Platform.NAVFILTER_OUTPUT),
        convert = IdentityConverter,
        parse = MinTimeDiffParser,
        rejection = Rejections.negative<Double>(),
        emptyList()
    )

    /**
     * Default 0.05 and checked by Rejections.negative, like the three settings above it.
     */
    val minHeadingDiffForHeadingReport = Setting(
        name = "minHeadingDiffForHeadingReport",
        default = 0.05,
        type = Double::class.javaObjectType,
        platforms = listOf(Platform.ANDROID, Platform.HEADING, Platform.STEP_DETECT, Platform.NAVFILTER_OUTPUT),
        convert = IdentityConverter,
        parse = MinHeadingDiffParser,
        rejection = Rejections.negative<Double>(),
        emptyList()
    )

    /**
     * Default 0.32; rejection is null, so no Rejections check is attached.
     */
    val minStepIntervalInSec = Setting(
        name = "minStepIntervalInSec",
        default = 0.32,
        type = Double::class.javaObjectType,
        platforms = listOf(Platform.ANDROID, Platform.STEP_DETECT),
        convert = IdentityConverter,
        parse = MinStepIntervalParser,
        rejection = null,
        emptyList()
    )
}
