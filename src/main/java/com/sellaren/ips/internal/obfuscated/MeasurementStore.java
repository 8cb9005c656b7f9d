/*
 * Declares a store that takes timed scans and returns the values it holds for one beacon.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.List;

public interface MeasurementStore {
    void addScans(List<? extends Measurement> list, double d);

    List<Double> getValues(BeaconIdentifier beaconIdentifier);
}
