package com.sellaren.ips.internal.obfuscated;

/**
 * Each constant carries the code string that identifies its record type, and fromCode maps a code
 * back to its constant. Codes must stay distinct ignoring case, because fromCode returns the first
 * match in declaration order.
 */
public enum RecordType {

    /**
     * android log start time
     */
    ANDROID_LOG_START_TIME("ASTART"),

    /**
     * android log end time
     */
    ANDROID_LOG_END_TIME("AEND"),

    /**
     * android accelerometer
     */
    ANDROID_ACCELEROMETER("AACC"),

    /**
     * android gyroscope
     */
    ANDROID_GYROSCOPE("AGYRO"),

    /**
     * android un-calibrated gyroscope
     */
    ANDROID_UNCALIBRATED_GYROSCOPE("AUNCALGYRO"),

    /**
     * android gyroscope bias
     */
    ANDROID_GYROSCOPE_BIAS("AGYROBIAS"),

    /**
     * android magnetometer
     */
    ANDROID_MAGNETOMETER("AMAG"),

    /**
     * android pressure
     */
    ANDROID_PRESSURE("APRESSURE"),

    /**
     * android proximity
     */
    ANDROID_PROXIMITY("APROX"),

    /**
     * android light
     */
    ANDROID_LIGHT("ALIGHT"),

    /**
     * android device rotation state
     */
    ANDROID_DEVICE_ROTATION_STATE("AROT"),

    /**
     * log file info
     */
    LOG_FILE_INFO("LOGINFO"),

    /**
     * log file info (MM variant)
     */
    LOG_FILE_INFO_MM("LOGINFO_MM"),

    /**
     * switch building map event.
     */
    ANDROID_SWITCH_BUILDING_MAP_EVENT("ANDROID_SWITCH_BUILDING_MAP_EVENT"),

    /**
     * reload building map event.
     */
    ANDROID_RELOAD_BUILDING_MAP_EVENT("ANDROID_RELOAD_BUILDING_MAP_EVENT"),

    /**
     * map record
     */
    MAP("MAP"),

    /**
     * android build
     */
    ANDROID_BUILD("ABUILD"),

    /**
     * android settings
     */
    ANDROID_SETTINGS("ASETTINGS"),

    /**
     * initial location
     */
    ANDROID_INIT_LOCATION("AINIT"),

    /**
     * tapped location
     */
    ANDROID_TAP_LOCATION("ATAP"),

    /**
     * navigation location
     */
    ANDROID_NAV_LOCATION("ANAV"),

    /**
     * android native location
     */
    ANDROID_NATIVE_LOCATION("ANDROID_NATIVE_LOCATION"),

    /**
     * Android native location provider state.
     */
    ANDROID_NATIVE_LOCATION_STATE("ANDROID_NATIVE_LOCATION_STATE"),

    /**
     * Android composite positioning state.
     */
    ANDROID_COMPOSITE_POSITIONING_STATE("ANDROID_COMPOSITE_POSITIONING_STATE"),

    /**
     * android heading record
     */
    ANDROID_HEADING("AHEADING"),

    /**
     * android nav filter heading record
     */
    ANDROID_NAVFILTER_HEADING("ANAVHEADING"),

    /**
     * android motion heading
     */
    ANDROID_MOTION_HEADING("AMOTIONHEADING"),

    /**
     * record of heading selection
     */
    ANDROID_HEADING_SWITCHER("AHEADINGSWITCHER"),

    /**
     * android motion state
     */
    ANDROID_MOTION_STATE("AMOTION"),

    /**
     * android device sensor power mode
     */
    ANDROID_SENSOR_POWER_MODE("APOWER"),

    /**
     * application state
     */
    ANDROID_APPLICATION_STATE("AAPPSTATE"),

    /**
     * device performance mode
     */
    ANDROID_PERFORMANCE_MODE("APERFMODE"),

    /**
     * battery status
     */
    ANDROID_BATTERY_STATUS("ABATTERYSTATUS"),

    /**
     * thermal status
     */
    ANDROID_THERMAL_STATUS("ATHERMALSTATUS"),

    /**
     * android wifi scan
     */
    ANDROID_WIFI_SCAN("AWIFISCAN"),

    /**
     * android WiFi RTT record
     */
    ANDROID_WIFI_RTT("AWIFIRTT"),

    /**
     * android ble record
     */
    ANDROID_BLE_SCAN("ABLESCAN"),

    /**
     * android generic ble record
     */
    ANDROID_GENERIC_BLE("AGENBLE"),

    /**
     * android ibeacon record
     */
    ANDROID_IBEACON("AIBEACON"),

    /**
     * android senionbeacon record
     */
    ANDROID_SENIONBEACON("ASENIONBEACON"),

    /**
     * android raw ble record
     */
    ANDROID_RAW_BLE("ARAWBLE"),

    /**
     * android eddystone record
     */
    ANDROID_EDDYSTONE("ANDROID_EDDYSTONE"),

    /**
     * forklift BLE record
     */
    FORKLIFT_BLE("FORKLIFT_BLE"),

    /**
     * forklift motion change
     */
    FORKLIFT_MOTION_CHANGE("FORKLIFT_MOTION_CHANGE"),

    /**
     * forklift still measure
     */
    FORKLIFT_STILL_MEASURE("FORKLIFT_STILL_MEASURE"),

    FORKLIFT_VERTICAL_AXIS_UPDATE("FORKLIFT_VERTICAL_AXIS_UPDATE"),

    /**
     * Still resolvable through fromCode and still present in RecordTypeSwitchMapping.
     */
    @Deprecated
    FORKLIFT_STILL_DETECTION("FORKLIFT_STILL_DETECTION"),

    /**
     * user survey results
     */
    ANDROID_USER_SURVEY("ASURVEY"),

    /**
     * step detector sensor
     */
    ANDROID_STEP_DETECTOR("ASTEPDETECTOR"),

    /**
     * step counter sensor
     */
    ANDROID_STEP_COUNTER("ASTEPCOUNTER"),

    /**
     * position variability state
     */
    ANDROID_POSITION_VARIABILITY_STATE("APOSVARIABILITYSTATE"),

    /**
     * reporting frequency mode
     */
    ANDROID_REPORTING_FREQUENCY_MODE("AREPORTINGFREQMODE"),

    /**
     * start of a ble scan
     */
    ANDROID_BLE_SCAN_START("ABLESCANSTART"),

    /**
     * ble scanner sleep
     */
    ANDROID_BLE_SLEEP("ABLESLEEP"),

    /**
     * sensor mode
     */
    ANDROID_SENSOR_MODE("ASENSORMODE"),

    /**
     * Android SDK location
     */
    ANDROID_SDK_LOCATION("ANDROID_SDK_LOCATION"),

    /**
     * Android SDK location availability
     */
    ANDROID_SDK_LOCATION_AVAILABILITY("ANDROID_SDK_LOCATION_AVAILABILITY"),

    /**
     * Android SDK location source
     */
    ANDROID_SDK_LOCATION_SOURCE("ANDROID_SDK_LOCATION_SOURCE"),

    /**
     * Android SDK heading
     */
    ANDROID_SDK_HEADING("ANDROID_SDK_HEADING"),

    /**
     * fallback for codes that match no other type
     */
    UNKNOWN("UNKNOWN");

    /**
     * fromCode compares against this string. Renaming a code makes existing strings carrying the
     * old code come back as UNKNOWN.
     */
    private final String code;

    private RecordType(final String code) {
        this.code = code;
    }

    /**
     * Gets the corresponding RecordType for a code, ignoring case.
     *
     * @param code the code.
     * @return corresponding RecordType, or UNKNOWN if none matches.
     */
    public static RecordType fromCode(final String code) {
        // Scans values() linearly on every call. A null or unmatched code falls through to
        // UNKNOWN, and the code "UNKNOWN" itself also resolves to UNKNOWN.
        for (final RecordType recordType : RecordType.values()) {
            if (recordType.getCode().equalsIgnoreCase(code)) {
                return recordType;
            }
        }

        return RecordType.UNKNOWN;
    }

    /**
     * Returns the code.
     *
     * @return the code.
     */
    public String getCode() {
        return code;
    }
}
