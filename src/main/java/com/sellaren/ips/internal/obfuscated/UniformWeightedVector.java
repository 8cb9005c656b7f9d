/*
 * A WeightedVector whose weight array holds size ones, built from RecordTimes.getOnes before the
 * superclass computes the measure.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class UniformWeightedVector extends WeightedVector {
    private static double[] createOnes(int size, MeasureComputer measureComputer) {
        // This runs as an argument to the superclass constructor, so the null check happens before
        // that constructor computes the measure.
        Intrinsics.checkNotNullParameter(measureComputer, "measureComputer");
        double[] ones = RecordTimes.getOnes(size);
        Intrinsics.checkNotNullExpressionValue(ones, "Utilities.getOnes(size)");
        return ones;
    }

    public UniformWeightedVector(int size, int count, int dimension, MeasureComputer measureComputer) {
        super(createOnes(size, measureComputer), count, dimension, measureComputer);
    }
}
