/*
 * Immutable value holding one BLE reading: an epoch-millisecond time, a time in seconds, the
 * beacon identifier and the signal strength. Equality and hashing cover all four fields, so two
 * readings match only when every field matches.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class BleMeasurement {

    private final long timeMillis1970;
    private final double timeInSec;
    private final BeaconIdentifier radioId;
    private final double rssi;

    public BleMeasurement(long timeMillis1970, double timeInSec, BeaconIdentifier radioId, double rssi) {
        // A null radioId is rejected here by throwing, so every instance holds a non-null
        // identifier.
        Intrinsics.checkNotNullParameter(radioId, "radioId");
        this.timeMillis1970 = timeMillis1970;
        this.timeInSec = timeInSec;
        this.radioId = radioId;
        this.rssi = rssi;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BleMeasurement) {
                BleMeasurement bleMeasurement = (BleMeasurement) o;
                // Doubles are compared with Double.compare, so NaN equals NaN while 0.0 and -0.0
                // differ, which matches the bit-based hashing below.
                if (timeMillis1970 == (bleMeasurement).timeMillis1970 &&
                        Double.compare(timeInSec, (bleMeasurement).timeInSec) == 0 &&
                        Intrinsics.areEqual(radioId, bleMeasurement.radioId) &&
                        Double.compare(rssi, bleMeasurement.rssi) == 0)
                    return true;
            }
            return false;
        } else
            return true;
    }

    @Override
    public int hashCode() {
        long timeMillis1970 = this.timeMillis1970;
        long timeInSecBits = Double.doubleToLongBits(this.timeInSec);
        BeaconIdentifier radioId = this.radioId;
        int hashCode = radioId != null ? radioId.hashCode() : 0;
        // Each long is folded to an int by XOR of its high and low halves, e.g. timeMillis1970 = 5
        // gives 5, and the four parts combine as ((a*31+b)*31+c)*31+d.
        int result = ((((int) (timeMillis1970 ^ timeMillis1970 >>> 32)) * 31 + (int) (timeInSecBits ^ timeInSecBits >>> 32)) * 31 + hashCode) * 31;
        long rssiBits = Double.doubleToLongBits(this.rssi);
        return (result + (int) (rssiBits >>> 32 ^ rssiBits));
    }

    @Override
    public String toString() {
        return "ForkliftBleMeasurement(timeMillis1970=" + timeMillis1970 + ", timeInSec=" + timeInSec + ", radioId=" + radioId + ", rssi=" + rssi + ")";
    }
}
