package com.sellaren.ips.internal.obfuscated;

/**
 * Vector statistics for the radio bias models.
 */
public final class MatrixFactory {
    /**
     * The mean of the values; NaN for none.
     */
    public double meanOf(double[] values) {
        double sum = 0.0;
        for (double value : values) {
            sum += value;
        }
        return sum / values.length;
    }
}
