/*
 * Holds one value per sample: a relative time, an acceleration vector in the movement plane, and a
 * still measure. The class adds only accessors and value equality.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Accelerometer measurement in movement plane of device at time relativeTimeInSec
 * @param metricAccInPlane Acceleration vector in movement plane in metric units
 */
public final class MetricAccInPlane {

    private final double relativeTimeInSec;
    private final Vector3 metricAccInPlane;
    private final double stillMeasure;

    /**
     * relativeTimeInSec and stillMeasure are stored as given; only metricAccInPlane goes through
     * Intrinsics.checkNotNullParameter.
     */
    public MetricAccInPlane(double relativeTimeInSec, Vector3 metricAccInPlane, double stillMeasure) {
        Intrinsics.checkNotNullParameter(metricAccInPlane, "metricAccInPlane");
        this.relativeTimeInSec = relativeTimeInSec;
        this.metricAccInPlane = metricAccInPlane;
        this.stillMeasure = stillMeasure;
    }

    public final double getRelativeTimeInSec() {
        return relativeTimeInSec;
    }

    public final Vector3 getMetricAccInPlane() {
        return metricAccInPlane;
    }

    public final double getStillMeasure() {
        return stillMeasure;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0. This matches
            // hashCode's use of doubleToLongBits, so objects that are equal also hash equally.
            return o instanceof MetricAccInPlane && Double.compare(relativeTimeInSec, ((MetricAccInPlane) o).relativeTimeInSec) == 0 && Intrinsics.areEqual(metricAccInPlane, ((MetricAccInPlane) o).metricAccInPlane) && Double.compare(stillMeasure, ((MetricAccInPlane) o).stillMeasure) == 0;

        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        long relativeTimeBits = Double.doubleToLongBits(relativeTimeInSec);
        // The time's 64 bits are folded to an int by XOR-ing the high half into the low half.
        int result = (int) (relativeTimeBits ^ relativeTimeBits >>> 32);
        // The vector is chained with the multiplier 31, then the still measure's bits are added
        // last.
        result = (result * 31 + (metricAccInPlane != null ? metricAccInPlane.hashCode() : 0)) * 31;
        long stillMeasureBits = Double.doubleToLongBits(stillMeasure);
        result += (int) (stillMeasureBits ^ stillMeasureBits >>> 32);
        return result;
    }

    @Override
    public String toString() {
        return "MetricAccInPlane(relativeTimeInSec=" + relativeTimeInSec + ", metricAccInPlane=" + metricAccInPlane + ", stillMeasure=" + stillMeasure + ")";
    }
}
