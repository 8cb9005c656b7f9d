/*
 * Immutable description of one link's sampling: how many level samples it holds and the distance
 * between neighbouring samples, so a link with n points spans (n - 1) × interval. Equality and
 * hashing cover all three fields. The interval is compared with Double.compare, so NaN equals NaN
 * and 0.0 differs from -0.0.
 */
package com.sellaren.ips.internal.obfuscated;

public final class RadioLinkInfo {
    private final int linkId;
    private final int numberOfPoints;
    private final double distanceInterval;

    public RadioLinkInfo(int linkId, int numberOfPoints, double distanceInterval) {
        this.linkId = linkId;
        this.numberOfPoints = numberOfPoints;
        this.distanceInterval = distanceInterval;
    }

    public final int getNumberOfPoints() {
        return this.numberOfPoints;
    }

    public final double getDistanceInterval() {
        return this.distanceInterval;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RadioLinkInfo)) {
            return false;
        }
        RadioLinkInfo other = (RadioLinkInfo) o;
        return this.linkId == other.linkId
                && this.numberOfPoints == other.numberOfPoints
                && Double.compare(this.distanceInterval, other.distanceInterval) == 0;
    }

    @Override
    public int hashCode() {
        long intervalBits = Double.doubleToLongBits(this.distanceInterval);
        // The interval's 64 bits are folded into an int by XOR-ing the high half into the low
        // half, the same fold Double.hashCode uses, which keeps the hash consistent with the
        // Double.compare check in equals.
        return (this.linkId * 31 + this.numberOfPoints) * 31 + (int) (intervalBits ^ (intervalBits >>> 32));
    }

    @Override
    public String toString() {
        return "RadioLinkInfo(linkId=" + this.linkId + ", numberOfPoints=" + this.numberOfPoints
                + ", distanceInterval=" + this.distanceInterval + ")";
    }
}
