/*
 * An immutable summary of still measures over a time interval: mean, standard deviation, and the
 * minimum and maximum samples as SingleStillMeasure objects. MotionTracker and
 * PositionProviderImpl pass it on to listeners unchanged. Its equality covers the seven
 * constructor values.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class StillMeasure {
    private final long timeMillis1970;
    private final double relativeTimeInSec;
    private final double timeIntervalInSec;
    private final double stillMeasureMean;
    private final double stillMeasureStdDev;
    /**
     * The constructor rejects null for this field and for stillMeasureMax, so both are always
     * present.
     */
    private final SingleStillMeasure stillMeasureMin;
    private final SingleStillMeasure stillMeasureMax;
    private final double timeInSec;

    public StillMeasure(long timeMillis1970, double relativeTimeInSec, double timeIntervalInSec, double stillMeasureMean, double stillMeasureStdDev, SingleStillMeasure stillMeasureMin, SingleStillMeasure stillMeasureMax) {
        Intrinsics.checkNotNullParameter(stillMeasureMin, "stillMeasureMin");
        Intrinsics.checkNotNullParameter(stillMeasureMax, "stillMeasureMax");
        this.timeMillis1970 = timeMillis1970;
        this.relativeTimeInSec = relativeTimeInSec;
        this.timeIntervalInSec = timeIntervalInSec;
        this.stillMeasureMean = stillMeasureMean;
        this.stillMeasureStdDev = stillMeasureStdDev;
        this.stillMeasureMin = stillMeasureMin;
        this.stillMeasureMax = stillMeasureMax;
        // A time of 2500 ms, for example, gives 2.5 s. This value is derived and excluded from
        // equality and hashing.
        this.timeInSec = timeMillis1970 * 0.001d;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof StillMeasure) {
                StillMeasure stillMeasure = (StillMeasure) other;
                // Doubles are compared with Double.compare, so NaN equals NaN. The minimum and
                // maximum samples are compared by value through their own equals.
                if (this.timeMillis1970 != stillMeasure.timeMillis1970 || Double.compare(this.relativeTimeInSec, stillMeasure.relativeTimeInSec) != 0 || Double.compare(this.timeIntervalInSec, stillMeasure.timeIntervalInSec) != 0 || Double.compare(this.stillMeasureMean, stillMeasure.stillMeasureMean) != 0 || Double.compare(this.stillMeasureStdDev, stillMeasure.stillMeasureStdDev) != 0 || !Intrinsics.areEqual(this.stillMeasureMin, stillMeasure.stillMeasureMin) || !Intrinsics.areEqual(this.stillMeasureMax, stillMeasure.stillMeasureMax)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        long timeMillis = this.timeMillis1970;
        long doubleToLongBits = Double.doubleToLongBits(this.relativeTimeInSec);
        long doubleToLongBits2 = Double.doubleToLongBits(this.timeIntervalInSec);
        long doubleToLongBits3 = Double.doubleToLongBits(this.stillMeasureMean);
        long doubleToLongBits4 = Double.doubleToLongBits(this.stillMeasureStdDev);
        SingleStillMeasure singleStillMeasure = this.stillMeasureMin;
        int hashCode2 = singleStillMeasure != null ? singleStillMeasure.hashCode() : 0;
        // The five primitive fields and the minimum's hash are folded in constructor order with
        // factor 31. The maximum's hash is added after the final multiplication.
        int hashCode = (((((((int) (timeMillis ^ (timeMillis >>> 32))) * 31 + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) * 31 + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)))) * 31 + ((int) (doubleToLongBits3 ^ (doubleToLongBits3 >>> 32)))) * 31 + ((int) (doubleToLongBits4 ^ (doubleToLongBits4 >>> 32)))) * 31 + hashCode2) * 31;
        int maxHashCode = 0;
        SingleStillMeasure singleStillMeasure2 = this.stillMeasureMax;
        if (singleStillMeasure2 != null) {
            maxHashCode = singleStillMeasure2.hashCode();
        }
        return hashCode + maxHashCode;
    }

    public String toString() {
        // The text label differs from the class name, so log searches must use the label as
        // printed.
        return "ForkliftStillMeasure(timeMillis1970=" + this.timeMillis1970 + ", relativeTimeInSec=" + this.relativeTimeInSec + ", timeIntervalInSec=" + this.timeIntervalInSec + ", stillMeasureMean=" + this.stillMeasureMean + ", stillMeasureStdDev=" + this.stillMeasureStdDev + ", stillMeasureMin=" + this.stillMeasureMin + ", stillMeasureMax=" + this.stillMeasureMax + ")";
    }
}
