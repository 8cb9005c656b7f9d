/*
 * Immutable value handed to listeners and particle weighters: the sample time plus the filter's
 * pressure and pressure-rate estimates, with field-wise equality and hashing.
 */
package com.sellaren.ips.internal.obfuscated;

public final class PressureFilterState {
    private final double timeInSec;
    private final double pressureEstimate;
    private final double pressureVelocityEstimate;

    public PressureFilterState(double timeInSec, double pressureEstimate, double pressureVelocityEstimate) {
        this.timeInSec = timeInSec;
        this.pressureEstimate = pressureEstimate;
        this.pressureVelocityEstimate = pressureVelocityEstimate;
    }

    public final double getTimeInSec() {
        return this.timeInSec;
    }

    public final double getPressureEstimate() {
        return this.pressureEstimate;
    }

    public final double getPressureVelocityEstimate() {
        return this.pressureVelocityEstimate;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PressureFilterState) {
                PressureFilterState that = (PressureFilterState) other;
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike
                // ==, which keeps equal objects' hash codes equal.
                if (Double.compare(this.timeInSec, that.timeInSec) == 0 && Double.compare(this.pressureEstimate, that.pressureEstimate) == 0 && Double.compare(this.pressureVelocityEstimate, that.pressureVelocityEstimate) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(this.timeInSec);
        // Each double's 64 bits are folded to 32 by xor of the two halves, as Double.hashCode
        // does, and then combined with the usual multiply-by-31 chain.
        int result = (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.pressureEstimate);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.pressureVelocityEstimate);
        return result * 31 + (int) (bits ^ bits >>> 32);
    }

    @Override
    public String toString() {
        return "PressureFilterState(timeInSec=" + this.timeInSec + ", pressureEstimate=" + this.pressureEstimate + ", pressureVelocityEstimate=" + this.pressureVelocityEstimate + ")";
    }
}
