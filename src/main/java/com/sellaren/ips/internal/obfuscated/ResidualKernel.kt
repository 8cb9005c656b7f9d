package com.sellaren.ips.internal.obfuscated

/**
 * Residuals of measured levels against expected levels under a line bias model: the bias at an
 * expected level e is slope * (e + 100) + offset.
 */
object ResidualKernel {
    /** (level - expected - bias) / scale for each level. */
    fun residualVector(slope: Double, offset: Double, expectedLevels: DoubleArray, levels: DoubleArray, scale: Double): DoubleArray =
        DoubleArray(levels.size) { i -> (levels[i] - expectedLevels[i] - (slope * (expectedLevels[i] + 100) + offset)) / scale }
}
