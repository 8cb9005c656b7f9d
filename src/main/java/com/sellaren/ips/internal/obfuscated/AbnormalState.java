/*
 * Handles each radio scan while the location is UNCONFIRMED. It runs the shared radio updater and
 * then, depending on the kind of update, asks the state machine to switch state. A standard update
 * leads back to normal; with strict transitions on, the machine must also accept the result. Any
 * reinit leads to the reinit-performed state, and a lack of updates leads to
 * location-not-available once the machine reports that the non-standard phase has lasted too long.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class AbnormalState implements LocationState {
    private final BaseStateMachine stateMachine;
    private final String className;
    private final boolean isNavFilterReliable;
    private final LocationStatus status;

    public AbnormalState(BaseStateMachine stateMachine) {
        Intrinsics.checkNotNullParameter(stateMachine, "stateMachine");
        this.stateMachine = stateMachine;
        String simpleName = this.getClass().getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "this.javaClass.simpleName");
        this.className = simpleName;
        // Fixed at true here, while InitLocationNotAvailableState reports false.
        this.isNavFilterReliable = true;
        this.status = LocationStatus.UNCONFIRMED;
    }

    @Override
    public UpdateResult update(Scan radioScan) {
        Intrinsics.checkNotNullParameter(radioScan, "radioScan");
        // This state is passed to the updater as a second argument; InitLocationNotAvailableState
        // uses the one-argument call.
        UpdateResult updateResult = this.stateMachine.getRadioUpdater().update(radioScan, this);
        UpdateState updateState = updateResult.getUpdateState();

        switch (updateState) {
            case STANDARD_UPDATE:
                if (!this.stateMachine.getSettings().isStrictStateTransitionEnabled()
                        || this.stateMachine.isUpdateAccepted(updateResult)) {
                    this.stateMachine.switchToNormal();
                }
                break;
            case LOCAL_REINIT:
            case FLOOR_REINIT:
            case GLOBAL_REINIT:
                this.stateMachine.switchToReinitPerformed();
                break;
            case NO_UPDATE:
            case NO_UPDATE_HEALTHSTATE:
            case NO_UPDATE_FEW_RADIO:
            case NO_UPDATE_FEW_RADIO_REINIT:
                // Unlike the no-radio cases below, these lead to location-not-available only when
                // strict transitions are enabled.
                if (this.stateMachine.getSettings().isStrictStateTransitionEnabled() && this.stateMachine.isNonStandardTooLong()) {
                    this.stateMachine.switchToLocationNotAvailable();
                }
                break;
            case NO_UPDATE_NO_RADIO:
            case SCAN_NOT_INFORMATIVE_RELATIVE_GRID:
                if (this.stateMachine.isNonStandardTooLong()) {
                    this.stateMachine.switchToLocationNotAvailable();
                }
                break;
            default:
                break;
        }
        // Runs after any switch call above and for every update state, including those that fall
        // to the default case.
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
        // Reset leaves this state only when the machine has reinit steps; otherwise nothing
        // changes.
        if (this.stateMachine.hasReinitSteps()) {
            this.stateMachine.switchToLocationNotAvailable();
        }
    }

    @Override
    public String toString() {
        return "AbnormalState{ status=" + this.getStatus() + ", isNavFilterReliable=" + this.isNavFilterReliable() + " }";
    }
}
