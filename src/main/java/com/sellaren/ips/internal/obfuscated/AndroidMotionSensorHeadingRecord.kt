/*
 * Holds the device heading at a timestamp and serializes it to and from JSON through the nested
 * Builder. Writing emits the timestamp as a nested object through
 * LogRecordTime.LogRecordTimeAdapter, then the heading as a number. Reading fills the Builder's
 * nullable fields through readField, after which validate should run before create or buildRecord.
 * Equality and hashing use only the timestamp and the heading.
 */
package com.sellaren.ips.internal.obfuscated

import com.sellaren.ips.internal.obfuscated.RecordTimes.toTimeMillis as timeMillis
import com.sellaren.ips.internal.obfuscated.RecordTimes.toTimeOffset as timeFraction
import com.sellaren.ips.internal.obfuscated.TypedRecord as DataRecord

/**
 * Represent the azimuth of the device.
 *
 * @param logRecordTime Time stamp object for this record.
 * @param heading The heading of the device, required.
 */
class AndroidMotionSensorHeadingRecord(val logRecordTime: LogRecordTime, val heading: Double) :
    DataRecord {

    private val timeMillis: Long = timeMillis(logRecordTime.receiveTimeMs1970)

    private val timeFraction: Double = timeFraction(logRecordTime.receiveTimeMs1970)

    /**
     * Every instance reports the same type, held once in the companion object.
     */
    override fun getType(): RecordType
        = recordType

    override fun writeJson(jg: JsonWriter) {
        Builder().write(jg, this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as AndroidMotionSensorHeadingRecord

        if (logRecordTime != other.logRecordTime) return false
        // This is a non-nullable Double comparison, so it follows IEEE rules: two records with NaN
        // headings compare unequal, while 0.0 and -0.0 compare equal.
        if (heading != other.heading) return false

        return true
    }

    override fun hashCode(): Int {
        var result = logRecordTime.hashCode()
        result = 31 * result + heading.hashCode()
        return result
    }

    /**
     * Unlike the sensor-mode Builder, this one is open and can be subclassed. Each instance
     * gathers one record's fields, and adapter returns a new Builder.
     */
    open class Builder : JsonSerializer<AndroidMotionSensorHeadingRecord>() {

        private var logRecordTime: LogRecordTime? = null
        private var heading: Double? = null

        override fun adapter(): JsonSerializer<AndroidMotionSensorHeadingRecord> {
            return Builder()
        }

        override fun create(): AndroidMotionSensorHeadingRecord {
            return buildRecord()
        }

        fun buildRecord(): AndroidMotionSensorHeadingRecord {
            // Unwraps both fields with !!, so calling this before both readField branches have run
            // throws NullPointerException; validate gives the named error instead.
            return AndroidMotionSensorHeadingRecord(logRecordTime!!, heading!!)
        }

        override fun write(
            jg: JsonWriter,
            anObject: AndroidMotionSensorHeadingRecord,
        ) {
            jg.beginObjectField("logRecordTime")
            val builder = LogRecordTime.LogRecordTimeAdapter()
            builder.write(jg, anObject.logRecordTime)
            jg.endObject()

            jg.value("heading", anObject.heading)
        }

        override fun readField(namefield: String, jp: JsonReader): Boolean {
            when (namefield) {
                "logRecordTime" -> {
                    val logRecordTimeBuilder = LogRecordTime.LogRecordTimeAdapter()
                    this.logRecordTime = logRecordTimeBuilder.readObject(jp)
                    return true
                }
                "heading" -> {
                    // Reads the value with nextDouble, which matches the numeric value that write
                    // emits for heading.
                    this.heading = jp.nextDouble()
                    return true
                }
                else -> {
                    return false
                }
            }
        }

        /**
         * Checks heading before logRecordTime, so when both are absent the message names heading.
         */
        override fun validate() {
            if (heading == null) throw MissingFieldException("heading field is missing")
            if (logRecordTime == null) throw MissingFieldException("logRecordTime field is missing")
        }
    }

    companion object {

        private val recordType = RecordType.ANDROID_MOTION_HEADING
    }
}
