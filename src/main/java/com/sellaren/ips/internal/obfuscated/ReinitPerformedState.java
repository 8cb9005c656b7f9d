/*
 * Handles the undecided status after a reinit. Each scan goes to the radio updater, and the update
 * state that comes back chooses the next state. A scan with no radio or an uninformative relative
 * grid moves to location not available. An accepted standard update moves to normal. Reinits and
 * the other no-update kinds keep this state. After that, if the machine reports instability for
 * too long, it switches to the initial location not available state, then notifies and returns the
 * result.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * State entered after a reinit.
 *
 * An accepted standard update switches to the normal state, uninformative scans switch to
 * the location not available state.
 */
public final class ReinitPerformedState implements LocationState {

    private final BaseStateMachine stateMachine;

    public ReinitPerformedState(BaseStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    private final String simpleName = getClass().getSimpleName();

    private final boolean navFilterReliable = true;

    private final LocationStatus status = LocationStatus.UNDECIDED;

    public UpdateResult update(Scan radioScan) {
        UpdateResult result = stateMachine.getRadioUpdater().update(radioScan, this);

        switch (result.getUpdateState()) {
            case NO_UPDATE_NO_RADIO:
            case SCAN_NOT_INFORMATIVE_RELATIVE_GRID:
                stateMachine.switchToLocationNotAvailable();
                break;

            case STANDARD_UPDATE:
                // Unlike the normal state, a disallowed standard update only resets the step count
                // here. It still goes on to the acceptance check below.
                if (!stateMachine.getSettings().isStandardUpdateAllowed()) {
                    stateMachine.resetStepCount();
                }
                if (stateMachine.isUpdateAccepted(result)) {
                    stateMachine.switchToNormal();
                }
                break;

            case LOCAL_REINIT:
            case FLOOR_REINIT:
            case GLOBAL_REINIT:
            case NO_UPDATE:
            case NO_UPDATE_HEALTHSTATE:
            case NO_UPDATE_FEW_RADIO:
            case NO_UPDATE_FEW_RADIO_REINIT:
                // no state change
                break;
        }

        // Checked after the switch above in every case, so a switch already made there can be
        // followed by this one.
        if (stateMachine.isUnstableTooLong()) {
            stateMachine.switchToInitLocationNotAvailable();
        }

        // Notification follows both possible switches.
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

    /**
     * A reset leaves this state unchanged, with no step-count check.
     */
    @Override
    public void reset() {}

    @Override
    public String toString() {
        return "ReinitPerformedState" +
                "{ status=" + getStatus() + ", " +
                "isNavFilterReliable=" + isNavFilterReliable() + "}";
    }
}
