/*
 * Pairs one TypedRecord with a write time in ms since 1970 and converts that pair to and from a
 * JSON object with writeTimeMs1970, type and data fields. Writing emits the type code taken from
 * the wrapped record, then the record's own JSON under data. Reading goes through the nested
 * LogRecordWrapperAdapter, which collects the fields in readField, checks them in validate and
 * assembles the wrapper in build, so those calls must come in that order. The type field has to be
 * read before data, because it picks the adapter that parses the nested object.
 */
package com.sellaren.ips.internal.obfuscated

/**
 * A wrapper for a [TypedRecord] object, which together with the timestamp is saved as a log entry.
 */
class LogRecordWrapper : JsonRecord {

    /**
     * Stamps the entry with the current wall-clock time, so two wrappers made from the same record
     * at different moments are not equal.
     */
    constructor(data: TypedRecord) : this(
        writeTimeMs1970 = System.currentTimeMillis(),
        logData = data
    )

    /**
     * Both constructors end here; type is not stored but read from logData on every access, so it
     * always matches the payload.
     */
    constructor(writeTimeMs1970: Long, logData: TypedRecord) {
        this.timestamp = writeTimeMs1970
        this.data = logData
    }

    /**
     * Type of the log record, read from the underlying record.
     */
    val type get() = data.type

    /**
     * Write time of this log entry, in ms since 1970.
     */
    val timestamp: Long

    /**
     * Actual payload of the wrapped log record.
     */
    val data: TypedRecord

    /**
     * Turns a JSON object back into a LogRecordWrapper, keeping what it has read so far in mutable
     * fields of this instance.
     */
    class LogRecordWrapperAdapter : JsonSerializer<LogRecordWrapper>() {

        /**
         * These three start as null, are filled by readField, checked by validate and consumed by
         * build.
         */
        private var timestamp: Long? = null
        private var type: RecordType? = null
        private var data: TypedRecord? = null

        /**
         * Returns a new adapter whose fields are all null, so state from one parsed record does
         * not carry over into another.
         */
        override fun create(): JsonSerializer<LogRecordWrapper> {
            return LogRecordWrapperAdapter()
        }

        /**
         * The type is written as its code, which readField turns back into a RecordType with
         * RecordType.fromCode.
         */
        override fun writeRecord(jg: JsonGenerator, obj: LogRecordWrapper) {
            jg.a("writeTimeMs1970", obj.timestamp)
            jg.a("type", obj.type.code)

            jg.g("data")
            obj.data.writeJson(jg)
            jg.k()
        }

        /**
         * Returns true when it consumes the named field and false for any name it does not handle.
         */
        override fun readField(namefield: String, jp: JsonParser): Boolean {
            when (namefield) {
                "writeTimeMs1970" -> timestamp = jp.I()
                "type" -> type = RecordType.fromCode(jp.x())

                "data" -> {
                    // If data comes before type in the input, parsing stops here with an
                    // exception, since the nested object cannot be parsed without knowing its
                    // record type.
                    val recordType = type ?: throw JsonParseException("type field is missing!")

                    // pick the record adapter matching the declared type
                    data = when (recordType) {
                        // Each branch makes a new adapter for the declared type and parses the
                        // nested object from the parser's current position.
                        RecordType.ANDROID_LOG_START_TIME -> LogStartTimeRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_LOG_END_TIME -> LogEndTimeRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_ACCELEROMETER -> AccelerometerRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_GYROSCOPE -> GyroscopeRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_UNCALIBRATED_GYROSCOPE -> UncalibratedGyroscopeRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_GYROSCOPE_BIAS -> GyroscopeBiasRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_MAGNETOMETER -> MagnetometerRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_PRESSURE -> PressureRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_PROXIMITY -> ProximityRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_LIGHT -> LightRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_DEVICE_ROTATION_STATE -> DeviceRotationStateRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.LOG_FILE_INFO -> LogFileInfoRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.LOG_FILE_INFO_MM -> LogFileInfoMmRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_SWITCH_BUILDING_MAP_EVENT -> SwitchBuildingMapEventRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_RELOAD_BUILDING_MAP_EVENT -> ReloadBuildingMapEventRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_BUILD -> BuildRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_SETTINGS -> throw JsonParseException("TBD!")
                        // MAP records are read by MapRecordParser instead of a per-type Adapter.
                        RecordType.MAP -> MapRecordParser.parse(jp) as TypedRecord?
                        RecordType.ANDROID_INIT_LOCATION -> InitLocationRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_NAV_LOCATION -> NavLocationRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_TAP_LOCATION -> TapLocationRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_NATIVE_LOCATION -> NativeLocationRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_NATIVE_LOCATION_STATE -> NativeLocationStateRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_COMPOSITE_POSITIONING_STATE -> CompositePositioningStateRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_HEADING -> HeadingRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_MOTION_HEADING -> MotionHeadingRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_NAVFILTER_HEADING -> NavFilterHeadingRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_HEADING_SWITCHER -> HeadingSwitcherRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_MOTION_STATE -> MotionStateRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_SENSOR_POWER_MODE -> SensorPowerModeRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_WIFI_SCAN -> WifiScanRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_WIFI_RTT -> WifiRttRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_BLE_SCAN -> BleScanRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_IBEACON -> IBeaconRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_GENERIC_BLE -> GenericBleRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_RAW_BLE -> RawBleRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_PERFORMANCE_MODE -> PerformanceModeRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_APPLICATION_STATE -> ApplicationStateRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_STEP_COUNTER -> StepCounterRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_STEP_DETECTOR -> StepDetectorRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_POSITION_VARIABILITY_STATE -> PositionVariabilityStateRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_REPORTING_FREQUENCY_MODE -> ReportingFrequencyModeRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_BLE_SCAN_START -> BleScanStartRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_BLE_SLEEP -> BleSleepRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_SENSOR_MODE -> SensorModeRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_BATTERY_STATUS -> BatteryStatusRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_THERMAL_STATUS -> ThermalStatusRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_SDK_LOCATION -> SdkLocationRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_SDK_LOCATION_AVAILABILITY -> SdkLocationAvailabilityRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_SDK_LOCATION_SOURCE -> SdkLocationSourceRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_SDK_HEADING -> SdkHeadingRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.ANDROID_USER_SURVEY -> UserSurveyRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.FORKLIFT_MOTION_CHANGE -> ForkliftMotionChangeRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.FORKLIFT_BLE -> ForkliftBleRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.FORKLIFT_STILL_MEASURE -> ForkliftStillMeasureRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.FORKLIFT_VERTICAL_AXIS_UPDATE -> ForkliftVerticalAxisUpdateRecord.Adapter().parse(jp) as TypedRecord?
                        RecordType.FORKLIFT_STILL_DETECTION -> ForkliftStillDetectionRecord.Adapter().parse(jp) as TypedRecord?
                        else -> {
                            // unknown record type: store an unknown log record instead
                            // and skip the rest of this object
                            data = UnknownLogRecord()
                            jp.k()
                            // Returning here leaves readField before the outer assignment to data,
                            // so data keeps the UnknownLogRecord and the field still counts as
                            // consumed.
                            return true
                        }
                    }
                }
                else -> return false
            }
            // Reached after writeTimeMs1970, type or a parsed data field.
            return true
        }

        /**
         * Runs the checks in a fixed order and throws on the first one that fails: timestamp, then
         * type, then data, then whether they agree.
         */
        override fun validate() {
            if (timestamp == null) {
                throw JsonValidationException("writeTimeMs1970 field is missing")
            }

            val recordType = type ?: throw JsonValidationException("type field is missing")

            if (data == null) {
                // type is not null here, because the check above would have thrown otherwise.
                throw JsonValidationException("data field is missing, type = " + type!!.code)
            }

            // the parsed record must be of the declared type
            if (recordType != data!!.type) {
                // Thrown when the parsed payload reports a different type than the declared one,
                // for example when an UnknownLogRecord, whose type is RecordType.UNKNOWN, was
                // stored for any other declared type.
                throw JsonValidationException("log data type mismatch, has a new LogRecord type been added and not been added to the silly switch case in LogRecordWrapper.updateField()?")
            }
        }

        override fun build(): LogRecordWrapper {
            // Relies on validate having passed; if it was skipped and a field is still null, the
            // !! throws.
            return LogRecordWrapper(timestamp!!, data!!)
        }
    }

    /**
     * Equality needs the exact same class and compares only timestamp and data, since type is
     * derived from data.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as LogRecordWrapper

        if (timestamp != other.timestamp) return false
        if (data != other.data) return false

        return true
    }

    /**
     * For a timestamp of 1000, Long.hashCode gives 1000, so the result is 31 * 1000 +
     * data.hashCode(), which is 31000 plus the payload's hash.
     */
    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    /**
     * Shows the timestamp under its JSON field name, writeTimeMs1970.
     */
    override fun toString(): String {
        return """LogRecordWrapper [writeTimeMs1970=$timestamp, data=$data]"""
    }
}
