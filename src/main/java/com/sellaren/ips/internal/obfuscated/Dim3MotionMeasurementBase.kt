/*
 * Base for timestamped three-axis motion samples: it keeps the time and an x/y/z vector, lets
 * setCoordinates replace the vector with a transformed copy, and defines equality and hashing on
 * both.
 */
package com.sellaren.ips.internal.obfuscated

abstract class Dim3MotionMeasurementBase(
    override val timeInNanos: Long,
    x: Double, y: Double, z: Double)
: PositionVector {

    override var vector: Vector3 = Vector3Impl(x, y, z)
        protected set

    override fun setCoordinates(m: DoubleArray) {
        // Only the vector changes; timeInNanos stays fixed, and the old vector object is replaced
        // rather than modified.
        vector = vector.transform(m)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Dim3MotionMeasurementBase

        if (timeInNanos != other.timeInNanos) return false
        if (vector != other.vector) return false

        return true
    }

    override fun hashCode(): Int {
        var result = timeInNanos.hashCode()
        result = 31 * result + vector.hashCode()
        return result
    }

    override fun toString(): String {
        return "${this::class.java.simpleName}(timeInNanos=$timeInNanos, vector=$vector)"
    }


}
