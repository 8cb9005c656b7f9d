/*
 * An immutable pair of a relative time in seconds and a rotation in radians. MotionTracker passes
 * each one from the horizontal-motion computer straight into the motion-change computer. Equality,
 * hashing and text output cover both fields.
 */
package com.sellaren.ips.internal.obfuscated;

public final class HeadingVelocityNed {
    private final double relativeTimeInSec;
    private final double rotationInRad;

    public HeadingVelocityNed(double relativeTimeInSec, double rotationInRad) {
        this.relativeTimeInSec = relativeTimeInSec;
        this.rotationInRad = rotationInRad;
    }

    public final double getRelativeTimeInSec() {
        return this.relativeTimeInSec;
    }

    public final double getRotationInRad() {
        return this.rotationInRad;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof HeadingVelocityNed) {
                HeadingVelocityNed headingVelocityNed = (HeadingVelocityNed) other;
                // Double.compare treats two NaN values as equal and 0.0 and -0.0 as different,
                // unlike ==, so equals stays consistent with hashCode.
                if (Double.compare(this.relativeTimeInSec, headingVelocityNed.relativeTimeInSec) != 0 || Double.compare(this.rotationInRad, headingVelocityNed.rotationInRad) != 0) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.relativeTimeInSec);
        long doubleToLongBits2 = Double.doubleToLongBits(this.rotationInRad);
        // Each double is folded to an int by XOR of its high and low 32 bits, and the first result
        // is multiplied by 31; for example, (0.0, 0.0) hashes to 0.
        return (((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) * 31) + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)));
    }

    public String toString() {
        return "HeadingVelocityNed(relativeTimeInSec=" + this.relativeTimeInSec + ", rotationInRad=" + this.rotationInRad + ")";
    }
}
