/*
 * Common contract for feeding scans in and reading the current location state, status and last
 * update state.
 */
package com.sellaren.ips.internal.obfuscated;

public interface LocationStateSource {

    LocationState getState();

    void update(Scan radioScan);

    UpdateState getUpdateState();

    LocationStatus getStatus();

    boolean isNavFilterReliable();

    void reset();
}
