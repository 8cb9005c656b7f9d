/*
 * Immutable outcome of one detection step, splitting zones into inside, outside and undecided
 * sets. ZoneDetectionManager and ZoneSessionManager read only the inside and outside sets. The
 * undecided set still takes part in equals, hashCode and toString.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class ZoneDetectionResult {

    private final Set<Zone> insideZones;
    private final Set<Zone> outsideZones;
    private final Set<Zone> undecidedZones;

    /**
     * The sets are stored by reference, exactly as given.
     */
    public ZoneDetectionResult(Set<Zone> insideZones, Set<Zone> outsideZones, Set<Zone> undecidedZones) {
        Intrinsics.checkNotNullParameter(insideZones, "insideZones");
        Intrinsics.checkNotNullParameter(outsideZones, "outsideZones");
        Intrinsics.checkNotNullParameter(undecidedZones, "undecidedZones");
        this.insideZones = insideZones;
        this.outsideZones = outsideZones;
        this.undecidedZones = undecidedZones;
    }

    public final Set<Zone> getInsideZones() {
        return this.insideZones;
    }

    public final Set<Zone> getOutsideZones() {
        return this.outsideZones;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof ZoneDetectionResult) {
            ZoneDetectionResult result = (ZoneDetectionResult) object;
            // Compares all three sets by content, so two results with the same zones in each set
            // are equal.
            return Intrinsics.areEqual(this.insideZones, result.insideZones)
                 && Intrinsics.areEqual(this.outsideZones, result.outsideZones)
                 && Intrinsics.areEqual(this.undecidedZones, result.undecidedZones);
        }
        return false;
    }

    public int hashCode() {
        Set<Zone> part1 = this.insideZones;
        // Combines the three set hashes in field order with factor 31. Three empty sets, each
        // hashing to 0, give 0.
        int hash = ((part1 != null ? part1.hashCode() : 0) * 31);

        Set<Zone> part2 = this.outsideZones;
        hash = ((hash + (part2 != null ? part2.hashCode() : 0)) * 31);

        Set<Zone> part3 = this.undecidedZones;
        return (hash + (part3 != null ? part3.hashCode() : 0));
    }

    public String toString() {
        return "ZoneDetectionResult(insideZones=" + this.insideZones + ", outsideZones=" + this.outsideZones + ", undecidedZones=" + this.undecidedZones + ")";
    }
}
