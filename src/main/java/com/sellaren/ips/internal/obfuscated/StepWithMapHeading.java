/*
 * Immutable step record pairing a length with a map heading, with value equality and hashing of
 * the same form as Step.
 */
package com.sellaren.ips.internal.obfuscated;

public final class StepWithMapHeading {
    private final double length;
    private final double mapHeading;

    public StepWithMapHeading(double length, double mapHeading) {
        this.length = length;
        this.mapHeading = mapHeading;
    }

    public final double getLength() {
        return this.length;
    }

    public final double getMapHeading() {
        return this.mapHeading;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof StepWithMapHeading) {
                StepWithMapHeading step = (StepWithMapHeading) other;
                // Double.compare treats NaN as equal to itself and 0.0 as different from −0.0,
                // matching the bit-based hashCode.
                if (Double.compare(this.length, step.length) == 0 && Double.compare(this.mapHeading, step.mapHeading) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        long folded;
        long bits = Double.doubleToLongBits(this.length);
        folded = bits ^ bits >>> 32;
        int lengthHash = (int) folded;
        bits = Double.doubleToLongBits(this.mapHeading);
        folded = bits ^ bits >>> 32;
        int mapHeadingHash = (int) folded;
        // Each field's bits are folded as Double.hashCode does and combined as lengthHash × 31
        // plus mapHeadingHash, so equal records always hash alike.
        return lengthHash * 31 + mapHeadingHash;
    }

    @Override
    public String toString() {
        return "StepWithMapHeading(length=" + this.length + ", mapHeading=" + this.mapHeading + ")";
    }
}
