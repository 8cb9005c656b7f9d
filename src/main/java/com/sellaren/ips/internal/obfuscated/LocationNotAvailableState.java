/*
 * Handles updates while no location is available. Each scan goes through the machine's radio
 * updater. A standard update that the machine accepts moves it to the normal state, and any
 * re-initialization result moves it to the reinit-performed state. Too many unstable cycles send
 * it to the initial location-not-available state. The status is fixed at NO_LOCATION_AVAILABLE,
 * and the nav filter is reported as reliable.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class LocationNotAvailableState implements LocationState {

    private final BaseStateMachine stateMachine;

    private final String stateName;
    private final boolean navFilterReliable;

    private final LocationStatus status;

    public LocationNotAvailableState(BaseStateMachine stateMachine) {
        Intrinsics.checkNotNullParameter(stateMachine, "stateMachine");
        this.stateMachine = stateMachine;
        String simpleName = getClass().getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "this.javaClass.simpleName");
        stateName = simpleName;
        this.navFilterReliable = true;
        status = LocationStatus.NO_LOCATION_AVAILABLE;
    }

    @Override 
    public UpdateResult update(Scan radioScan) {
        Intrinsics.checkNotNullParameter(radioScan, "radioScan");
        UpdateResult result = stateMachine.getRadioUpdater().update(radioScan, this);
        switch (result.getUpdateState()) {
            case STANDARD_UPDATE:
                // Without outside-calibrated-area detection, any standard update clears the step count, even one
                // that is not accepted.
                if (!stateMachine.getSettings().isOutsideCalibratedAreaDetectionEnabled()) {
                    stateMachine.resetStepCount();
                }
                if (stateMachine.isUpdateAccepted(result)) {
                    stateMachine.switchToNormal();
                    break;
                }
                break;
            case LOCAL_REINIT:
            case FLOOR_REINIT:
            case GLOBAL_REINIT:
                stateMachine.switchToReinitPerformed();
                break;
        }
        // Runs after any switch above and can override it. It reads the stable-cycle count left by
        // earlier updates, since the machine's update increments that count only after this method
        // returns.
        if (stateMachine.isUnstableTooLong()) {
            stateMachine.switchToInitLocationNotAvailable();
        }
        // The machine is notified with the update state even when a transition has just taken
        // place.
        stateMachine.notifyUpdate(result.getUpdateState(), radioScan);
        return result;
    }

    @Override 
    public boolean isNavFilterReliable() {
        return this.navFilterReliable;
    }

    @Override 
    public LocationStatus getStatus() {
        return this.status;
    }

    /**
     * Nothing to reset here; the machine's reset still increments its step count before calling
     * this.
     */
    @Override 
    public void reset() {
    }

    @Override
    public String toString() {
        return "LocationNotAvailableState{ status=" + getStatus() + ", isNavFilterReliable=" + isNavFilterReliable() + '}';
    }
}
