/*
 * Reports the confirmed status with a reliable navigation filter and ignores every scan.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * State with confirmed status that does not perform any radio update.
 */
public final class ConfirmedState implements LocationState {

    private final String simpleName = getClass().getSimpleName();

    private final boolean navFilterReliable = true;

    private final LocationStatus status = LocationStatus.CONFIRMED;

    @Override
    public UpdateResult update(Scan radioScan) {
        // No radio updater is called, so the scan is never used and each result is a no-update.
        return new UpdateResult(UpdateState.NO_UPDATE);
    }

    @Override
    public boolean isNavFilterReliable() {
        return navFilterReliable;
    }

    @Override
    public LocationStatus getStatus() {
        return status;
    }

    @Override
    public void reset() {}
}
