/*
 * Holds a three-axis gyroscope bias as a value object, with x, y and z delegated to a Vector3Impl;
 * the Plane constructor copies any Plane's three components. Equality and hashing use the three
 * doubles, so two biases with the same values are interchangeable. The nested builder writes and
 * reads them as the flat number fields x, y and z, and zero() supplies the all-zero starting bias.
 */
package com.sellaren.ips.internal.obfuscated

import com.sellaren.ips.internal.obfuscated.JsonEntity as JsonSerializable
import com.sellaren.ips.internal.obfuscated.JsonReader as JsonParser
import com.sellaren.ips.internal.obfuscated.JsonSerializer as JsonAdapter
import com.sellaren.ips.internal.obfuscated.JsonWriter as JsonGenerator

internal open class GyroBias(
    x: Double, y: Double, z: Double
) : JsonSerializable, Plane, Vector3 by Vector3Impl(x, y, z) {

    /**
     * Copy constructor
     */
    internal constructor(b: Plane) : this(b.x, b.y, b.z)


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The javaClass check has already ensured the other object is a GyroBias, so reading its
        // components through Plane is enough.
        other as Plane
        if (x != other.x) return false
        if (y != other.y) return false
        return z == other.z
    }

    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        result = 31 * result + z.hashCode()
        return result
    }

    override fun toString(): String {
        return "GyroBias [x=$x, y=$y, z=$z]"
    }


    class GyroBiasBuilder : JsonAdapter<GyroBias>() {
        private var x: Double? = null
        private var y: Double? = null
        private var z: Double? = null

        /**
         * Expects validate to have confirmed all three values; a missing one otherwise fails here
         * on !! with a NullPointerException.
         */
        override fun create(): GyroBias {
            return GyroBias(
                x!!,
                y!!,
                z!!
            )
        }

        override fun write(jg: JsonGenerator, obj: GyroBias) {
            jg.writeNumberField("x", obj.x)
            jg.writeNumberField("y", obj.y)
            jg.writeNumberField("z", obj.z)
        }

        /**
         * Keys other than x, y and z return false; a repeated key keeps its last value.
         */
        override fun readField(namefield0: String, jp: JsonParser): Boolean {
            when (namefield0) {
                "x" -> x = jp.doubleValue
                "y" -> y = jp.doubleValue
                "z" -> z = jp.doubleValue
                else -> return false
            }

            return true
        }

        override fun validate() {
            x ?: throw MissingFieldException("x field is missing")
            y ?: throw MissingFieldException("y field is missing")
            z ?: throw MissingFieldException("z field is missing")
        }

        override fun adapter(): JsonAdapter<GyroBias> = GyroBiasBuilder()
    }



    companion object {
        /**
         * Builds a new instance on each call, so callers never share one zero object.
         */
        fun zero(): GyroBias = GyroBias(0.0, 0.0, 0.0)
    }
}
