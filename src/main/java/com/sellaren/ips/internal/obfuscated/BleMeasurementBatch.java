/*
 * Immutable value grouping the BLE readings of one scan under an epoch-millisecond time and a time
 * in seconds. Equality and hashing cover the two times and the list.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class BleMeasurementBatch {

    private final long timeMillis1970;
    private final double timeInSec;
    /**
     * The list reference is stored as passed, so changing that list later changes this object's
     * equals and hashCode results.
     */
    private final List<BleMeasurement> measurements;

    public BleMeasurementBatch(long timeMillis1970, double timeInSec, List<BleMeasurement> measurements) {
        Intrinsics.checkNotNullParameter(measurements, "measurements");
        this.timeMillis1970 = timeMillis1970;
        this.timeInSec = timeInSec;
        this.measurements = measurements;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BleMeasurementBatch) {
                BleMeasurementBatch bleMeasurementBatch = (BleMeasurementBatch) o;
                // List equality compares element by element in order, so the same readings in
                // another order do not match.
                if (timeMillis1970 == (bleMeasurementBatch).timeMillis1970 &&
                        Double.compare(timeInSec, (bleMeasurementBatch).timeInSec) == 0 &&
                        Intrinsics.areEqual(measurements, bleMeasurementBatch.measurements))
                    return true;
            }
            return false;
        } else
            return true;
    }

    @Override
    public int hashCode() {
        long timeMillis1970 = this.timeMillis1970;
        int i = ((((int) (timeMillis1970 ^ timeMillis1970 >>> 32)) * 31));
        long timeInSec = Double.doubleToLongBits(this.timeInSec);
        // XOR is symmetric, so folding the halves in this order gives the same int as in the line
        // above; the result is (a*31+b)*31+c.
        i = ((i + ((int) (timeInSec >>> 32 ^ timeInSec))) * 31);
        List<BleMeasurement> list = measurements;
        return (i + (list != null ? list.hashCode() : 0));
    }

    @Override
    public String toString() {
        return "ForkliftBleScan(timeMillis1970=" + timeMillis1970 + ", timeInSec=" + timeInSec + ", measurements=" + measurements + ")";
    }
}
