/*
 * Pairs the generic BLE and iBeacon residual models chosen for one residual method.
 */
package com.sellaren.ips.internal.obfuscated;

public interface BiasModelCollection {

    ResidualModel getGenericModel();

    ResidualModel getIBeaconModel();

    void reset();
}
