package com.sellaren.ips.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * Numeric helpers shared by the filters: angle wrapping, Gaussian density, weight vectors and
 * index selection.
 */
public final class RecordTimes {
    private RecordTimes() {
    }

    /** A log record's receive time in milliseconds since 1970, as its records keep it. */
    public static long toTimeMillis(long receiveTimeMs1970) {
        return receiveTimeMs1970;
    }

    /** The same time in seconds since 1970. */
    public static double toTimeOffset(long receiveTimeMs1970) {
        return receiveTimeMs1970 / 1000.0;
    }

    /**
     * Wraps value into [0, period), e.g. a heading of -90 with period 360 gives 270.
     */
    public static double wrap(double value, double period) {
        double wrapped = value % period;
        return wrapped < 0 ? wrapped + period : wrapped;
    }

    /**
     * The distance of value to the nearest whole multiple of period, in [0, period / 2]: with
     * period π a link is as near to a heading as its reverse is.
     */
    public static double wrapAngle(double value, double period) {
        double wrapped = wrap(value, period);
        return Math.min(wrapped, period - wrapped);
    }

    /**
     * Wraps an angle in radians into [-π, π).
     */
    public static double wrapRadians(double angle) {
        return wrap(angle + Math.PI, 2 * Math.PI) - Math.PI;
    }

    public static double normalizeAngle(double angle) {
        return wrapRadians(angle);
    }

    /**
     * The absolute difference of two angles in radians, in [0, π].
     */
    public static double angleDifference(double first, double second) {
        return Math.abs(wrapRadians(first - second));
    }

    public static double normalDensity(double x, double mean, double variance) {
        double d = x - mean;
        return Math.exp(-d * d / (2 * variance)) / Math.sqrt(2 * Math.PI * variance);
    }

    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    public static double[] cumulativeSum(double[] values) {
        double[] sums = new double[values.length];
        double sum = 0.0;
        for (int i = 0; i < values.length; i++) {
            sum += values[i];
            sums[i] = sum;
        }
        return sums;
    }

    /**
     * Scales the values in place so that they add up to 1.
     */
    public static void normalize(double[] values) {
        double sum = 0.0;
        for (double value : values) {
            sum += value;
        }
        for (int i = 0; i < values.length; i++) {
            values[i] /= sum;
        }
    }

    public static double[] ones(int size) {
        double[] values = new double[size];
        java.util.Arrays.fill(values, 1.0);
        return values;
    }

    public static double[] getOnes(int size) {
        return ones(size);
    }

    public static double[] zeros(int size) {
        return new double[size];
    }

    /**
     * Draws an index with probability proportional to its weight.
     */
    public static int sampleIndex(double[] weights) {
        double target = RandomUtils.nextDouble2() * cumulativeSum(weights)[weights.length - 1];
        double sum = 0.0;
        for (int i = 0; i < weights.length; i++) {
            sum += weights[i];
            if (target < sum) {
                return i;
            }
        }
        return weights.length - 1;
    }

    /**
     * The indices whose value lies within the limit (|value| <= limit), in order; with a limit of
     * 90, levels from -90 dBm up.
     */
    public static List<Integer> indicesWithLimit(double[] values, double limit) {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            if (Math.abs(values[i]) <= limit) {
                indices.add(i);
            }
        }
        return indices;
    }

    public static double[] selectByIndices(double[] values, List<Integer> indices) {
        double[] selected = new double[indices.size()];
        for (int i = 0; i < selected.length; i++) {
            selected[i] = values[indices.get(i)];
        }
        return selected;
    }

    public static double dotProduct(double[] first, double[] second) {
        double sum = 0.0;
        for (int i = 0; i < first.length; i++) {
            sum += first[i] * second[i];
        }
        return sum;
    }
}
