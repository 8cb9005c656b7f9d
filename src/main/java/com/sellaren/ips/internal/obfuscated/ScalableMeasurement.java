/*
 * Describes a measurement that can produce a copy of itself with a different value.
 */
package com.sellaren.ips.internal.obfuscated;

public interface ScalableMeasurement extends Measurement {

    ScalableMeasurement withValue(double value);

    public static final class Util {

        public static TxPowerLevel asMeasurement(ScalableMeasurement sm) {
            // Delegates to the shared measurement defaults to get the type.
            return Measurement.MeasurementDefaults.getType(sm);
        }
    }
}
