/*
 * Declares a timed measurement with nanosecond time, beacon-type origin, power-level type and
 * validity flag. The fallback helper ignores its argument and returns UNDEFINED.
 */
package com.sellaren.ips.internal.obfuscated;

public interface Measurement extends TimedMeasurement {

    long getTimeNanos();

    BeaconType getOrigin();

    TxPowerLevel getType();

    boolean isValid();

    /*
     * Default implementations.
     */

     final class MeasurementDefaults{
        public static TxPowerLevel getType(Measurement _this) {
            return TxPowerLevel.UNDEFINED;
        }
    	}

}
