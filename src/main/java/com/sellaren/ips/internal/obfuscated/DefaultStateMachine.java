/*
 * Builds the concrete state machine: the parameters are passed to the base class as its settings,
 * the five location states are created with a reference back to this machine, and the machine
 * starts in the initial location-not-available state.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultStateMachine extends BaseStateMachine  {

    public DefaultStateMachine(NavFilterParameters para, RadioUpdater radioUpdater,
                               HeadingMapper pointEstimator) {
        super((NavFilterSettings) para, radioUpdater, pointEstimator);
        Intrinsics.checkNotNullParameter(para, "para");
        Intrinsics.checkNotNullParameter(radioUpdater, "radioUpdater");
        Intrinsics.checkNotNullParameter(pointEstimator, "pointEstimator");
        setNormalState(new NormalState(this));
        setAbnormalState(new AbnormalState(this));
        setReinitPerformedState(new ReinitPerformedState(this));
        setLocationNotAvailableState(new LocationNotAvailableState(this));
        setInitLocationNotAvailableState(new InitLocationNotAvailableState(this));
        // setState is called directly rather than switchToInitLocationNotAvailable, so no
        // transition side effects run here.
        setState(getInitLocationNotAvailableState());
    }
}
