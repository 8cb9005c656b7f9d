/*
 * Pairs a weight array with a count and a dimension, and computes its measure once, in the
 * constructor, through a MeasureComputer. Every bound check then passes that stored measure back
 * to the same computer. Multiplying builds a new vector of element-wise products and leaves this
 * one unchanged.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class WeightedVector implements MeasureVector {
    private final int count;
    private final int dimension;
    private final MeasureComputer measureComputer;
    private final double[] weights;
    private final double measure;

    public boolean isLimitReached() {
        return this.measureComputer.isLimitReached(getMeasure());
    }

    public boolean isLowerBoundMet() {
        return this.measureComputer.isLowerBoundMet(getMeasure());
    }

    public boolean isMeanBoundMet() {
        return this.measureComputer.isMeanBoundMet(getMeasure());
    }

    public boolean isStdBoundMet() {
        return this.measureComputer.isStdBoundMet(getMeasure());
    }

    public boolean isUpperBoundMet() {
        return this.measureComputer.isUpperBoundMet(getMeasure());
    }

    public WeightedVector(double[] weights, int count, int dimension, MeasureComputer measureComputer) {
        Intrinsics.checkNotNullParameter(weights, "weights");
        Intrinsics.checkNotNullParameter(measureComputer, "measureComputer");
        this.weights = weights;
        this.count = count;
        this.dimension = dimension;
        this.measureComputer = measureComputer;
        // Computed once here, so the bound checks never recompute it.
        this.measure = measureComputer.computeMeasure(getWeights(), getCount(), dimension);
    }

    public MeasureVector multiply(MeasureVector measureVector) {
        Intrinsics.checkNotNullParameter(measureVector, "result");
        // zip stops at the shorter array. Weights [0.5, 1, 2] times [2, 0.5] give [1.0, 0.5].
        Iterable<Pair<Double, Double>> pairs = ArraysKt.zip(measureVector.getWeights(), getWeights());
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(pairs, 10));
        for (Pair<Double, Double> pair2 : pairs) {
            arrayList.add(Double.valueOf(((Number) pair2.getFirst()).doubleValue() * ((Number) pair2.getSecond()).doubleValue()));
        }
        // The counts add, so counts 2 and 3 give a product with count 5.
        return new WeightedVector(CollectionsKt.toDoubleArray((List) arrayList), getCount() + measureVector.getCount(), this.dimension, this.measureComputer);
    }

    public MeasureVector multiply(double[] dArr) {
        Intrinsics.checkNotNullParameter(dArr, "inputWeights");
        Iterable<Pair<Double, Double>> pairs = ArraysKt.zip(dArr, getWeights());
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(pairs, 10));
        for (Pair<Double, Double> pair2 : pairs) {
            arrayList.add(Double.valueOf(((Number) pair2.getFirst()).doubleValue() * ((Number) pair2.getSecond()).doubleValue()));
        }
        // Multiplying by a raw array keeps this vector's count, unlike the vector overload, which
        // adds the counts.
        return new WeightedVector(CollectionsKt.toDoubleArray((List) arrayList), getCount(), this.dimension, this.measureComputer);
    }

    public double[] getWeights() {
        return this.weights;
    }

    public int getCount() {
        return this.count;
    }

    public double getMeasure() {
        return this.measure;
    }
}
