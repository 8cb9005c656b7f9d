/*
 * Handles the confirmed status by handing each scan to the state machine's radio updater, passing
 * itself, and mapping the returned update state onto transitions. Reinits move to the reinit
 * performed state. A standard update resets the step count when it is accepted or when standard
 * updates are not allowed. Every no-update kind moves to the abnormal state. The machine is
 * notified of the result after any switch.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * Regular location state.
 *
 * A reinit switches to the reinit performed state; a missing update or a standard update
 * that is not accepted switches to the abnormal state.
 */
public final class NormalState implements LocationState {

    private final BaseStateMachine stateMachine;

    public NormalState(BaseStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    private final String simpleName = getClass().getSimpleName();

    private final boolean navFilterReliable = true;

    private final LocationStatus status = LocationStatus.CONFIRMED;

    @Override
    public UpdateResult update(Scan radioScan) {
        UpdateResult result = stateMachine.getRadioUpdater().update(radioScan, this);

        switch(result.getUpdateState()) {
            case LOCAL_REINIT:
            case FLOOR_REINIT:
            case GLOBAL_REINIT:
                stateMachine.switchToReinitPerformed();
                break;

            case STANDARD_UPDATE:
                // When standard updates are not allowed, acceptance is never checked and the step
                // count is reset anyway. Otherwise a rejected update leaves this state.
                if (!stateMachine.getSettings().isStandardUpdateAllowed() ||
                        stateMachine.isUpdateAccepted(result)) {
                    stateMachine.resetStepCount();
                } else {
                    stateMachine.switchToAbnormal();
                }
                break;

            case NO_UPDATE:
            case NO_UPDATE_NO_RADIO:
            case NO_UPDATE_HEALTHSTATE:
            case NO_UPDATE_FEW_RADIO:
            case NO_UPDATE_FEW_RADIO_REINIT:
            case SCAN_NOT_INFORMATIVE_RELATIVE_GRID:
                stateMachine.switchToAbnormal();
                break;
        }

        // The notification runs after whichever case was taken, including one that switched state.
        stateMachine.notifyUpdate(result.getUpdateState(), radioScan);
        return result;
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
    public void reset() {
        // A reset leaves this state only once the step count has reached the minimum. Before that
        // it has no effect.
        if (stateMachine.hasMinSteps()) {
            stateMachine.switchToAbnormal();
        }
    }

    @Override
    public String toString() {
        return "NormalState" +
                "{ status=" + getStatus() + ", " +
                "isNavFilterReliable=" + isNavFilterReliable() + " }";
    }
}
