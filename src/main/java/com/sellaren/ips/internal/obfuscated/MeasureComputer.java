package com.sellaren.ips.internal.obfuscated;

/**
 * Computes the measure of a weight vector from its weights, the count of inputs combined into it
 * and its dimension, and says which of its bounds a measure meets.
 */
public interface MeasureComputer {
    double computeMeasure(double[] weights, int count, int dimension);

    boolean isLimitReached(double measure);

    boolean isLowerBoundMet(double measure);

    boolean isMeanBoundMet(double measure);

    boolean isStdBoundMet(double measure);

    boolean isUpperBoundMet(double measure);
}
