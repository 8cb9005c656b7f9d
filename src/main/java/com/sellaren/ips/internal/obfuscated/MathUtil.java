package com.sellaren.ips.internal.obfuscated;

/**
 * Math helpers of the SDK.
 */
public final class MathUtil {
    private MathUtil() {
    }

    /** The remainder of value by modulus, taken into [0, modulus): mod(-90, 360) is 270. */
    public static double mod(double value, double modulus) {
        return RecordTimes.wrap(value, modulus);
    }

    /**
     * The mean of the values, each counted by its weight; NaN when the weights add up to 0.
     */
    public static double weightedMean(double[] values, double[] weights) {
        double sum = 0.0;
        double weightSum = 0.0;
        for (int i = 0; i < values.length; i++) {
            sum += weights[i] * values[i];
            weightSum += weights[i];
        }
        return sum / weightSum;
    }

    /**
     * The weighted standard deviation of the values around the given mean.
     */
    public static double weightedStd(double[] values, double[] weights, double mean) {
        double sum = 0.0;
        double weightSum = 0.0;
        for (int i = 0; i < values.length; i++) {
            sum += weights[i] * (values[i] - mean) * (values[i] - mean);
            weightSum += weights[i];
        }
        return Math.sqrt(sum / weightSum);
    }

    /**
     * The weighted variance of the values around their weighted mean.
     */
    public static double weightedVariance(double[] values, double[] weights) {
        double std = weightedStd(values, weights, weightedMean(values, weights));
        return std * std;
    }
}
