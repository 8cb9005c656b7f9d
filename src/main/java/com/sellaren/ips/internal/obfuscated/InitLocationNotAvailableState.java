/*
 * Stands for having no location yet. Each scan goes through the radio updater, and only a local,
 * floor or global reinit moves the state machine on, to the reinit-performed state. Any other
 * update state leaves the state unchanged, and every update is still passed to notifyUpdate.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class InitLocationNotAvailableState implements LocationState {
    private final BaseStateMachine stateMachine;
    private final String className;
    /**
     * Never assigned, so isNavFilterReliable always returns false.
     */
    private boolean isNavFilterReliable;
    private final LocationStatus status;

    public InitLocationNotAvailableState(BaseStateMachine stateMachine) {
        Intrinsics.checkNotNullParameter(stateMachine, "stateMachine");
        this.stateMachine = stateMachine;
        String simpleName = this.getClass().getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "this.javaClass.simpleName");
        this.className = simpleName;
        this.status = LocationStatus.NO_LOCATION_AVAILABLE;
    }

    @Override
    public UpdateResult update(Scan radioScan) {
        Intrinsics.checkNotNullParameter(radioScan, "radioScan");
        // Uses the one-argument updater call, without passing this state.
        UpdateResult updateResult = this.stateMachine.getRadioUpdater().update(radioScan);
        UpdateState updateState = updateResult.getUpdateState();

        switch (updateState) {
            case LOCAL_REINIT:
            case FLOOR_REINIT:
            case GLOBAL_REINIT:
                this.stateMachine.switchToReinitPerformed();
                break;
            default:
                break;
        }
        this.stateMachine.notifyUpdate(updateResult.getUpdateState(), radioScan);
        return updateResult;
    }

    @Override
    public boolean isNavFilterReliable() {
        return this.isNavFilterReliable;
    }

    @Override
    public LocationStatus getStatus() {
        return this.status;
    }

    @Override
    public void reset() {
    }

    @Override
    public String toString() {
        return "InitLocationNotAvailableState{ status=" + this.getStatus() + ", isNavFilterReliable=" + this.isNavFilterReliable() + "}";
    }
}
