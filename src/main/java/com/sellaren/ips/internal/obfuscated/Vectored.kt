package com.sellaren.ips.internal.obfuscated

/**
 * A sensor sample: a vector taken at a time in nanoseconds. The timestamp and the relative time in
 * seconds that the filters read are that same time.
 */
interface Vectored {
    val timeInNanos: Long
    val vector: Vector3
    val timestamp: Long
        get() = timeInNanos
    val relativeTimeInSec: Double
        get() = timeInNanos * 1e-9

    object VectoredDefaults {
        @JvmStatic
        fun getMagnitude(_this: Vectored): Double = _this.vector.length()
    }
}
