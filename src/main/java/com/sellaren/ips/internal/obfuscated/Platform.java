package com.sellaren.ips.internal.obfuscated;

/** The tags a setting carries: the platforms it applies to and the feature it belongs to. */
public enum Platform {
    ANDROID,
    IOS,
    RADIO,
    BACKGROUND,
    HEADING,
    NAVFILTER_OUTPUT,
    DETECT_OUTSIDE_MAP,
    ADAPTIVE_SCANNING,
    OUTSIDE_CALIBRATED_AREA_DETECTION,
    PRE_PROCESSING_DATA_OUTPUT,
    DEPRECATED,
    MULTI_MAP_SWITCHING,
    STEP_DETECT,
    DEBUGGING,
    FREQUENT,
    STATE_MACHINE,
    EXPERIMENTAL,
    OUTLIER_REJECTION,
    POS_VARIABILITY_STATE
}
