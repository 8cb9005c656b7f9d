/*
 * Value event that marks a filter update as coming from BLE radio and carries only the elapsed
 * seconds. Because the status is always BLE, equality and hashing depend on that one number.
 */
package com.sellaren.ips.internal.obfuscated;

public final class BleRadioEvent implements NavFilterEvent {
    private final double timeDiffInSec;
    private final MeasurementSource status;

    public BleRadioEvent(double timeDiffInSec) {
        this.timeDiffInSec = timeDiffInSec;
        this.status = MeasurementSource.BLE;
    }

    @Override
    public MeasurementSource getStatus() {
        return this.status;
    }

    public double getTimeDiffInSec() {
        return this.timeDiffInSec;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BleRadioEvent) {
                BleRadioEvent event = (BleRadioEvent)other;
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
                // keeps equals consistent with the bit-based hashCode.
                if (Double.compare(this.getTimeDiffInSec(), event.getTimeDiffInSec()) == 0) {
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
        long bits = Double.doubleToLongBits(this.getTimeDiffInSec());
        // Folds the 64 bits into 32 by XOR of the high and low halves, which gives the same result
        // as Double.hashCode.
        return (int)(bits ^ bits >>> 32);
    }

    @Override
    public String toString() {
        return "BleRadioEvent(timeDiffInSec=" + this.getTimeDiffInSec() + ")";
    }
}
