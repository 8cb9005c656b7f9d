/*
 * Pairs a radio Measurement with the scan time, in nanoseconds, at which it was stored.
 * RadioMeasurementBuffer keeps one of these per beacon. It uses the time to expire old entries and
 * the measurement's confidence to drop weak ones or rank the strongest.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class BufferedRadioMeasurement {
    private final Measurement radioMeasurement;
    private final long scanTimeInNanos;

    public BufferedRadioMeasurement(Measurement radioMeasurement, long scanTimeInNanos) {
        Intrinsics.checkNotNullParameter(radioMeasurement, "radioMeasurement");
        this.radioMeasurement = radioMeasurement;
        this.scanTimeInNanos = scanTimeInNanos;
    }

    public final Measurement getRadioMeasurement() {
        return this.radioMeasurement;
    }

    public final long getScanTimeInNanos() {
        return this.scanTimeInNanos;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BufferedRadioMeasurement) {
                BufferedRadioMeasurement other = (BufferedRadioMeasurement) o;
                // Times must match exactly, so the same reading stored at two scan times counts as
                // two distinct values.
                if (Intrinsics.areEqual(radioMeasurement, other.radioMeasurement) && scanTimeInNanos == other.scanTimeInNanos) {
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
        Measurement radioMeasurement = this.radioMeasurement;
        int result = (radioMeasurement != null ? radioMeasurement.hashCode() : 0) * 31;
        long time = this.scanTimeInNanos;
        // Folds the 64-bit time into an int by XORing its high and low 32 bits, the same folding
        // Long.hashCode uses.
        return result + (int) (time ^ time >>> 32);
    }

    @Override
    public String toString() {
        return "BufferedRadioMeasurement(radioMeasurement=" + radioMeasurement + ", scanTimeInNanos=" + scanTimeInNanos + ")";
    }
}
