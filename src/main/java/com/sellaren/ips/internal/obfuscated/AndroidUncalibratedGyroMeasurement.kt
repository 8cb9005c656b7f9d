/*
 * Holds one uncalibrated gyroscope sample: a timestamped x/y/z reading from
 * Dim3MotionMeasurementBase, a separate bias vector and a LogRecordTime, and moves it to and from
 * JSON. writeJson hands the object to a fresh nested builder, which writes logRecordTime as a
 * nested object and then flat numeric fields. Reading goes the other way: readField fills nullable
 * fields one key at a time, validate rejects any field still null, and create assembles the
 * instance. Equality adds logRecordTime and bias to the base class's time and vector check.
 */
package com.sellaren.ips.internal.obfuscated

import com.sellaren.ips.internal.obfuscated.JsonReader as JsonParser
import com.sellaren.ips.internal.obfuscated.JsonSerializer as JsonAdapter
import com.sellaren.ips.internal.obfuscated.JsonWriter as JsonGenerator
import com.sellaren.ips.internal.obfuscated.TypedRecord as Event

class AndroidUncalibratedGyroMeasurement(
    val logRecordTime: LogRecordTime,
    timeInNanos: Long,
    x: Double, y: Double, z: Double,
    xBias: Double, yBias: Double, zBias: Double)
: Dim3MotionMeasurementBase(timeInNanos, x, y, z), Event, TimedSample {

    /**
     * Bias is kept apart from the inherited vector, so setCoordinates transforms only the reading
     * and leaves the bias as constructed.
     */
    val biasVector: Vector3 = Vector3Impl(xBias, yBias, zBias)


    override fun getType() = TYPE

    /**
     * write never touches the builder's fields, so a fresh builder here serves only as access to
     * the serialization logic.
     */
    override fun writeJson(jg: JsonGenerator) {
        val builder = AndroidUncalibratedGyroMeasurementBuilder()
        builder.write(jg, this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // super.equals compares timeInNanos and vector; the javaClass check above guarantees the
        // cast below succeeds.
        if (!super.equals(other)) return false

        other as AndroidUncalibratedGyroMeasurement

        if (logRecordTime != other.logRecordTime) return false
        if (biasVector != other.biasVector) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Combines the same fields that equals compares, so equal measurements always hash alike.
        result = 31 * result + logRecordTime.hashCode()
        result = 31 * result + biasVector.hashCode()
        return result
    }


    class AndroidUncalibratedGyroMeasurementBuilder
        : JsonAdapter<AndroidUncalibratedGyroMeasurement>() {


        // Each field stays null until readField sees its key, and validate treats null as missing.
        private var eventTime: Long? = null
        private var x: Double? = null
        private var y: Double? = null
        private var z: Double? = null
        private var xBias: Double? = null
        private var yBias: Double? = null
        private var zBias: Double? = null
        private var logRecordTime: LogRecordTime? = null

        // validate checks these same fields and throws MissingFieldException; without it, a
        // missing field surfaces here as a NullPointerException from !!.
        override fun create(): AndroidUncalibratedGyroMeasurement {
            return AndroidUncalibratedGyroMeasurement(
                logRecordTime!!,
                eventTime!!,
                x!!, y!!, z!!,
                xBias!!, yBias!!, zBias!!
            )
        }

        override fun write(jg: JsonGenerator, obj: AndroidUncalibratedGyroMeasurement) {
            // logRecordTime is nested: open an object under that key, let its own adapter write
            // the body, then close it; readField reads it back with readObject under the same key.
            jg.writeObjectFieldStart("logRecordTime")
            LogRecordTime.LogRecordTimeAdapter().write(jg, obj.logRecordTime)
            jg.writeEndObject()
            // The key is eventTime although the property is timeInNanos; readField uses the same
            // key, so the value round-trips.
            jg.writeNumberField("eventTime", obj.timeInNanos)
            jg.writeNumberField("x", obj.vector.x)
            jg.writeNumberField("y", obj.vector.y)
            jg.writeNumberField("z", obj.vector.z)
            jg.writeNumberField("xBias", obj.biasVector.x)
            jg.writeNumberField("yBias", obj.biasVector.y)
            jg.writeNumberField("zBias", obj.biasVector.z)
        }

        // Returns false for any key not listed, leaving it to the caller; a repeated key
        // overwrites the earlier value.
        override fun readField(namefield0: String, jp: JsonParser): Boolean {
            when (namefield0) {
                "logRecordTime" -> logRecordTime = LogRecordTime.LogRecordTimeAdapter().readObject(jp)
                "eventTime" -> eventTime = jp.longValue
                "x" -> x = jp.doubleValue
                "y" -> y = jp.doubleValue
                "z" -> z = jp.doubleValue
                "xBias" -> xBias = jp.doubleValue
                "yBias" -> yBias = jp.doubleValue
                "zBias" -> zBias = jp.doubleValue
                else -> return false
            }

            return true
        }

        override fun validate() {
            eventTime ?: throw MissingFieldException("time field is missing")
            x ?: throw MissingFieldException("x field is missing")
            y ?: throw MissingFieldException("y field is missing")
            z ?: throw MissingFieldException("z field is missing")
            xBias ?: throw MissingFieldException("xBias field is missing")
            yBias ?: throw MissingFieldException("yBias field is missing")
            zBias ?: throw MissingFieldException("zBias field is missing")
            logRecordTime ?: throw MissingFieldException("logRecordTime field is missing")
        }

        // Each call returns a new builder with all fields null, so one parse never inherits values
        // from another.
        override fun adapter(): JsonAdapter<AndroidUncalibratedGyroMeasurement> =
            AndroidUncalibratedGyroMeasurementBuilder()
    }


    companion object {
        private val TYPE = RecordType.ANDROID_UNCALIBRATED_GYROSCOPE
    }
}
