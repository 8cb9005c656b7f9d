/*
 * Immutable value holding a mean, a standard deviation and a point count, with value equality,
 * hashing and a readable string.
 */
package com.sellaren.ips.internal.obfuscated;

public final class RssiDistribution {
    private final int nPoints;
    private final double mean;
    private final double stddev;

    public RssiDistribution(double mean, double stddev, int nPoints) {
        this.mean = mean;
        this.stddev = stddev;
        this.nPoints = nPoints;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RssiDistribution) {
                RssiDistribution other = (RssiDistribution) obj;
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This
                // matches the bit-based hash, so equal objects always hash alike.
                if (Double.compare(this.mean, other.mean) == 0 && Double.compare(this.stddev, other.stddev) == 0 && this.nPoints == other.nPoints) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.mean);
        long doubleToLongBits2 = Double.doubleToLongBits(this.stddev);
        // Folds each double's 64 bits into 32 by XORing the halves, then combines the three fields
        // with the 31 multiplier.
        return (31 * ((31 * ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32))))) + this.nPoints;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RssiDistribution(mean=");
        sb.append(this.mean);
        sb.append(", stddev=");
        sb.append(this.stddev);
        sb.append(", nPoints=");
        sb.append(this.nPoints);
        sb.append(")");
        return sb.toString();
    }
}
