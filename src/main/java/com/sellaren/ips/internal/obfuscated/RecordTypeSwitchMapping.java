/*
 * Builds a lookup table that turns each RecordType into a fixed int case number, indexed by the
 * constant's ordinal. The table is filled once in the static initializer and then read through the
 * public array. The case numbers follow their own sequence, not the enum's declaration order.
 */
package com.sellaren.ips.internal.obfuscated;

public final class RecordTypeSwitchMapping {
    /**
     * Sized from values().length, so every constant has a slot even when the enum grows; slots
     * never assigned below keep the default 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[RecordType.values().length];

    static {
        // Indexing by ordinal() at load time keeps the table correct if constants are reordered,
        // because positions are looked up rather than written as numbers.
        $EnumSwitchMapping$0[RecordType.ANDROID_LOG_START_TIME.ordinal()] = 1;
        $EnumSwitchMapping$0[RecordType.ANDROID_LOG_END_TIME.ordinal()] = 2;
        $EnumSwitchMapping$0[RecordType.ANDROID_ACCELEROMETER.ordinal()] = 3;
        $EnumSwitchMapping$0[RecordType.ANDROID_GYROSCOPE.ordinal()] = 4;
        $EnumSwitchMapping$0[RecordType.ANDROID_UNCALIBRATED_GYROSCOPE.ordinal()] = 5;
        $EnumSwitchMapping$0[RecordType.ANDROID_GYROSCOPE_BIAS.ordinal()] = 6;
        $EnumSwitchMapping$0[RecordType.ANDROID_MAGNETOMETER.ordinal()] = 7;
        $EnumSwitchMapping$0[RecordType.ANDROID_PRESSURE.ordinal()] = 8;
        $EnumSwitchMapping$0[RecordType.ANDROID_PROXIMITY.ordinal()] = 9;
        $EnumSwitchMapping$0[RecordType.ANDROID_LIGHT.ordinal()] = 10;
        $EnumSwitchMapping$0[RecordType.ANDROID_DEVICE_ROTATION_STATE.ordinal()] = 11;
        $EnumSwitchMapping$0[RecordType.LOG_FILE_INFO.ordinal()] = 12;
        $EnumSwitchMapping$0[RecordType.LOG_FILE_INFO_MM.ordinal()] = 13;
        $EnumSwitchMapping$0[RecordType.ANDROID_SWITCH_BUILDING_MAP_EVENT.ordinal()] = 14;
        $EnumSwitchMapping$0[RecordType.ANDROID_RELOAD_BUILDING_MAP_EVENT.ordinal()] = 15;
        $EnumSwitchMapping$0[RecordType.ANDROID_BUILD.ordinal()] = 16;
        $EnumSwitchMapping$0[RecordType.ANDROID_SETTINGS.ordinal()] = 17;
        // Case numbers are not ordinals: MAP is at index 15 in the enum yet gets 18, while
        // ANDROID_BUILD at index 16 gets 16.
        $EnumSwitchMapping$0[RecordType.MAP.ordinal()] = 18;
        $EnumSwitchMapping$0[RecordType.ANDROID_INIT_LOCATION.ordinal()] = 19;
        $EnumSwitchMapping$0[RecordType.ANDROID_NAV_LOCATION.ordinal()] = 20;
        $EnumSwitchMapping$0[RecordType.ANDROID_TAP_LOCATION.ordinal()] = 21;
        $EnumSwitchMapping$0[RecordType.ANDROID_NATIVE_LOCATION.ordinal()] = 22;
        $EnumSwitchMapping$0[RecordType.ANDROID_NATIVE_LOCATION_STATE.ordinal()] = 23;
        $EnumSwitchMapping$0[RecordType.ANDROID_COMPOSITE_POSITIONING_STATE.ordinal()] = 24;
        $EnumSwitchMapping$0[RecordType.ANDROID_HEADING.ordinal()] = 25;
        $EnumSwitchMapping$0[RecordType.ANDROID_MOTION_HEADING.ordinal()] = 26;
        $EnumSwitchMapping$0[RecordType.ANDROID_NAVFILTER_HEADING.ordinal()] = 27;
        $EnumSwitchMapping$0[RecordType.ANDROID_HEADING_SWITCHER.ordinal()] = 28;
        $EnumSwitchMapping$0[RecordType.ANDROID_MOTION_STATE.ordinal()] = 29;
        $EnumSwitchMapping$0[RecordType.ANDROID_SENSOR_POWER_MODE.ordinal()] = 30;
        $EnumSwitchMapping$0[RecordType.ANDROID_WIFI_SCAN.ordinal()] = 31;
        $EnumSwitchMapping$0[RecordType.ANDROID_WIFI_RTT.ordinal()] = 32;
        $EnumSwitchMapping$0[RecordType.ANDROID_BLE_SCAN.ordinal()] = 33;
        $EnumSwitchMapping$0[RecordType.ANDROID_IBEACON.ordinal()] = 34;
        $EnumSwitchMapping$0[RecordType.ANDROID_GENERIC_BLE.ordinal()] = 35;
        // ANDROID_SENIONBEACON and ANDROID_EDDYSTONE get no entry, so their slots stay 0, a value
        // no entry here uses; the 58 assigned numbers run from 1 to 58 without repeats.
        $EnumSwitchMapping$0[RecordType.ANDROID_RAW_BLE.ordinal()] = 36;
        $EnumSwitchMapping$0[RecordType.ANDROID_PERFORMANCE_MODE.ordinal()] = 37;
        $EnumSwitchMapping$0[RecordType.ANDROID_APPLICATION_STATE.ordinal()] = 38;
        $EnumSwitchMapping$0[RecordType.ANDROID_STEP_COUNTER.ordinal()] = 39;
        $EnumSwitchMapping$0[RecordType.ANDROID_STEP_DETECTOR.ordinal()] = 40;
        $EnumSwitchMapping$0[RecordType.ANDROID_POSITION_VARIABILITY_STATE.ordinal()] = 41;
        $EnumSwitchMapping$0[RecordType.ANDROID_REPORTING_FREQUENCY_MODE.ordinal()] = 42;
        $EnumSwitchMapping$0[RecordType.ANDROID_BLE_SCAN_START.ordinal()] = 43;
        $EnumSwitchMapping$0[RecordType.ANDROID_BLE_SLEEP.ordinal()] = 44;
        $EnumSwitchMapping$0[RecordType.ANDROID_SENSOR_MODE.ordinal()] = 45;
        $EnumSwitchMapping$0[RecordType.ANDROID_BATTERY_STATUS.ordinal()] = 46;
        $EnumSwitchMapping$0[RecordType.ANDROID_THERMAL_STATUS.ordinal()] = 47;
        $EnumSwitchMapping$0[RecordType.ANDROID_SDK_LOCATION.ordinal()] = 48;
        $EnumSwitchMapping$0[RecordType.ANDROID_SDK_LOCATION_AVAILABILITY.ordinal()] = 49;
        $EnumSwitchMapping$0[RecordType.ANDROID_SDK_LOCATION_SOURCE.ordinal()] = 50;
        $EnumSwitchMapping$0[RecordType.ANDROID_SDK_HEADING.ordinal()] = 51;
        $EnumSwitchMapping$0[RecordType.ANDROID_USER_SURVEY.ordinal()] = 52;
        $EnumSwitchMapping$0[RecordType.FORKLIFT_MOTION_CHANGE.ordinal()] = 53;
        $EnumSwitchMapping$0[RecordType.FORKLIFT_BLE.ordinal()] = 54;
        $EnumSwitchMapping$0[RecordType.FORKLIFT_STILL_MEASURE.ordinal()] = 55;
        $EnumSwitchMapping$0[RecordType.FORKLIFT_VERTICAL_AXIS_UPDATE.ordinal()] = 56;
        $EnumSwitchMapping$0[RecordType.FORKLIFT_STILL_DETECTION.ordinal()] = 57;
        $EnumSwitchMapping$0[RecordType.UNKNOWN.ordinal()] = 58;
    }
}
