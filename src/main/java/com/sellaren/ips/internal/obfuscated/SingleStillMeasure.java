/*
 * An immutable single still-measure sample with an epoch time in milliseconds, a relative time in
 * seconds and the measure itself. StillMeasure uses two of these as its minimum and maximum. Only
 * the measure value has a getter.
 */
package com.sellaren.ips.internal.obfuscated;

public final class SingleStillMeasure {
    private final long timeMillis1970;
    private final double relativeTimeInSec;
    private final double stillMeasure;
    private final double timeInSec;

    public SingleStillMeasure(long timeMillis1970, double relativeTimeInSec, double stillMeasure) {
        this.timeMillis1970 = timeMillis1970;
        this.relativeTimeInSec = relativeTimeInSec;
        this.stillMeasure = stillMeasure;
        // Derived from the milliseconds, so 1500 ms gives 1.5 s. It is left out of equals and
        // hashCode because it adds no information.
        this.timeInSec = timeMillis1970 * 0.001d;
    }

    public final double getStillMeasure() {
        return this.stillMeasure;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SingleStillMeasure) {
                SingleStillMeasure singleStillMeasure = (SingleStillMeasure) other;
                if (this.timeMillis1970 != singleStillMeasure.timeMillis1970 || Double.compare(this.relativeTimeInSec, singleStillMeasure.relativeTimeInSec) != 0 || Double.compare(this.stillMeasure, singleStillMeasure.stillMeasure) != 0) {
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
        long doubleToLongBits2 = Double.doubleToLongBits(this.stillMeasure);
        // The long time is folded by XOR of its halves, then combined with the two folded doubles
        // by repeated multiplication by 31.
        return ((((int) (timeMillis ^ (timeMillis >>> 32))) * 31 + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) * 31) + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)));
    }

    public String toString() {
        return "ForkliftSingleStillMeasure(timeMillis1970=" + this.timeMillis1970 + ", relativeTimeInSec=" + this.relativeTimeInSec + ", stillMeasure=" + this.stillMeasure + ")";
    }
}
