/*
 * Declares a weight array with a count and a measure derived from them, checks of that measure
 * against several bounds, and two multiply operations that take another vector or a raw weight
 * array.
 */
package com.sellaren.ips.internal.obfuscated;

public interface MeasureVector {
    int getCount();

    double getMeasure();

    double[] getWeights();

    boolean isLimitReached();

    boolean isLowerBoundMet();

    boolean isMeanBoundMet();

    boolean isStdBoundMet();

    boolean isUpperBoundMet();

    MeasureVector multiply(MeasureVector measureVector);

    MeasureVector multiply(double[] dArr);
}
