package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * measureComputer is checked in the static helper because that helper runs as a super() argument,
 * before the superclass constructor.
 */
public final class UniformWeightedVector extends WeightedVector {
    private static double[] createOnes(int i, MeasureComputer measureComputer) {
        Intrinsics.checkNotNullParameter(measureComputer, "measureComputer");
        double[] ones = RecordTimes.getOnes(i);
        Intrinsics.checkNotNullExpressionValue(ones, "Utilities.getOnes(size)");
        return ones;
    }

    public UniformWeightedVector(int i, int i2, int i3, MeasureComputer measureComputer) {
        super(createOnes(i, measureComputer), i2, i3, measureComputer);
    }
}
