/*
 * Immutable step record holding a length and a heading, with value equality and hashing.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Step {
    private final double length;
    private final double heading;
    public static final Companion companion = new Companion(null);
    private static final MeasurementSource defaultType = MeasurementSource.STEP;

    /**
     * No validation is done: negative, infinite or NaN values are stored as given.
     */
    public Step(double length, double heading) {
        this.length = length;
        this.heading = heading;
    }

    public final double getLength() {
        return this.length;
    }

    public final double getHeading() {
        return this.heading;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof Step) {
                Step step = (Step)other;
                // Double.compare treats NaN as equal to itself and 0.0 as different from −0.0,
                // which keeps equals consistent with the bit-based hashCode.
                if(Double.compare(this.length, step.length) == 0 && Double.compare(this.heading, step.heading) == 0) {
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
        // Folds the 64 bits into 32 the way Double.hashCode does; the two field hashes are then
        // combined with the usual multiplier 31.
        folded = bits ^ bits >>> 32;
        int lengthHash = (int)folded;
        bits = Double.doubleToLongBits(this.heading);
        folded = bits ^ bits >>> 32;
        int headingHash = (int)folded;
        return lengthHash * 31 + headingHash;
    }

    @Override
    public String toString() {
        return "Step(length=" + this.length + ", heading=" + this.heading + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
