/*
 * Holds a timestamped sensor-mode record and converts it to and from JSON through its nested
 * Builder. Writing emits the timestamp as a nested object through
 * LogRecordTime.LogRecordTimeAdapter, followed by the mode's code. Reading fills the Builder's
 * nullable fields one at a time through readField. validate must then pass before create or build,
 * because build unwraps both fields with !!. Equality and hashing cover the timestamp, the mode
 * and the record type.
 */
package com.sellaren.ips.internal.obfuscated

/**
 * Represent sensor mode records.
 *
 * @param logRecordTime Time stamp object for this record.
 * @param sensorMode Describes the SensorMode.
 */
class AndroidSensorModeRecord(val logRecordTime: LogRecordTime, val sensorMode: SensorMode) :
    DataRecord {

    override val type: RecordType = RecordType.ANDROID_SENSOR_MODE

    override fun writeTo(jg: JsonWriter) {
        Builder().writeObject(jg, this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AndroidSensorModeRecord

        if (logRecordTime != other.logRecordTime) return false
        if (sensorMode != other.sensorMode) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = logRecordTime.hashCode()
        result = 31 * result + sensorMode.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    /**
     * Parsed fields accumulate in mutable nullable state, so each instance serves one record;
     * adapter hands out a fresh Builder rather than this one.
     */
    class Builder : JsonSerializer<AndroidSensorModeRecord>() {

        private var logRecordTime: LogRecordTime? = null

        private var sensorMode: SensorMode? = null

        private val logRecordTimeKey = "logRecordTime"
        private val sensorModeKey = "sensorMode"

        override fun adapter(): JsonSerializer<AndroidSensorModeRecord> {
            return newBuilder()
        }

        override fun create(): AndroidSensorModeRecord {
            return build()
        }

        fun build(): AndroidSensorModeRecord {
            // Throws NullPointerException if either field was never read; validate reports the
            // same case as a MissingFieldException naming the key.
            return AndroidSensorModeRecord(logRecordTime!!, sensorMode!!)
        }

        override fun writeObject(
            jg: JsonWriter,
            anObject: AndroidSensorModeRecord,
        ) {
            jg.name(logRecordTimeKey)
            val builder = LogRecordTime.LogRecordTimeAdapter()
            builder.write(jg, anObject.logRecordTime)
            jg.endObject()
            // The mode is stored by its code and read back with SensorMode.fromString on the token
            // text.
            jg.value(sensorModeKey, anObject.sensorMode.code)
        }

        /**
         * Returns true when the name is one of the two known keys and its value was consumed, and
         * false for any other name, leaving that value unread.
         */
        override fun readField(namefield: String, jp: JsonReader): Boolean {
            return when (namefield) {
                logRecordTimeKey -> {
                    this.logRecordTime = LogRecordTime.LogRecordTimeAdapter().readObject(jp)
                    true
                }
                sensorModeKey -> {
                    this.sensorMode = SensorMode.fromString(jp.text)
                    true
                }
                else -> {
                    false
                }
            }
        }

        /**
         * Checks the timestamp first, so when both fields are missing the exception names
         * logRecordTime.
         */
        override fun validate() {
            if (logRecordTime == null) {
                throw MissingFieldException("$logRecordTimeKey field is missing")
            }

            if (sensorMode == null) {
                throw MissingFieldException("$sensorModeKey field is missing")
            }
        }

        fun newBuilder(): Builder {
            return Builder()
        }
    }
}
