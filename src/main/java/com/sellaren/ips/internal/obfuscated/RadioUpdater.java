/*
 * Contract for radio-driven updaters: a readiness check, scan updates with or without a location
 * state, and a state-change notification.
 */
package com.sellaren.ips.internal.obfuscated;

public interface RadioUpdater {
    boolean isReady();

    void onStateChanged(LocationState filterState);

    UpdateResult update(Scan radioScan);

    UpdateResult update(Scan radioScan, LocationState filterState);
}
