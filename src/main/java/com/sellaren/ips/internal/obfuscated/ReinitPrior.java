/*
 * Immutable prior for reinitialising the filter: a time in seconds, a required location estimate
 * and an optional heading estimate, with value-based equals, hashCode and toString.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ReinitPrior {
    private final NavFilterHeadingEstimate navFilterHeadingEstimate;
    private final double locationTimeInSec1970;
    private final LocationEstimate locationEstimate;

    public ReinitPrior(double locationTimeInSec1970, LocationEstimate locationEstimate, NavFilterHeadingEstimate navFilterHeading) {
        Intrinsics.checkNotNullParameter(locationEstimate, "locationEstimate");
        this.locationTimeInSec1970 = locationTimeInSec1970;
        this.locationEstimate = locationEstimate;
        this.navFilterHeadingEstimate = navFilterHeading;
    }

    public final double getLocationTimeInSec1970() {
        return this.locationTimeInSec1970;
    }

    public final LocationEstimate getLocationEstimate() {
        return this.locationEstimate;
    }

    public final NavFilterHeadingEstimate getNavFilterHeadingEstimate() {
        return this.navFilterHeadingEstimate;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReinitPrior)) {
            return false;
        }
        ReinitPrior reinitPrior = (ReinitPrior) obj;
        // Times are compared with Double.compare, so NaN equals NaN while 0.0 and -0.0 differ,
        // matching the bit-based hash below.
        return Double.compare(this.locationTimeInSec1970, reinitPrior.locationTimeInSec1970) == 0 && Intrinsics.areEqual(this.locationEstimate, reinitPrior.locationEstimate) && Intrinsics.areEqual(this.navFilterHeadingEstimate, reinitPrior.navFilterHeadingEstimate);
    }

    public int hashCode() {
        // Hashes the time like Double.hashCode, by folding the 64 bits of its representation into
        // 32. It then combines that with the estimate and heading hashes using 31, with a null
        // heading counting as 0.
        long bits = Double.doubleToLongBits(this.locationTimeInSec1970);
        int result = (((int) (bits ^ (bits >>> 32))) * 31) + (this.locationEstimate != null ? this.locationEstimate.hashCode() : 0);
        NavFilterHeadingEstimate navFilterHeading = this.navFilterHeadingEstimate;
        return (result * 31) + (navFilterHeading != null ? navFilterHeading.hashCode() : 0);
    }

    public String toString() {
        return "ReinitPrior(locationTimeInSec1970=" + this.locationTimeInSec1970 + ", locationEstimate=" + this.locationEstimate + ", navFilterHeadingEstimate=" + this.navFilterHeadingEstimate + ")";
    }
}
