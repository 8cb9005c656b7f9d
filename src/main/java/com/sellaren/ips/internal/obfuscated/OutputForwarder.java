/*
 * Maps the LocationOutput callbacks onto an OutputStateLogger: heading changes, nav filter
 * estimates, locations, motion types and heading-update time offsets each go to the matching log
 * method. Settings changes, onTimeOffset and onReady go through LocationOutput.Defaults instead,
 * and onHeadingEstimate is ignored. The delegate is its only state.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class OutputForwarder implements LocationOutput {
    private final OutputStateLogger delegate;

    public OutputForwarder(OutputStateLogger outputStateLogger) {
        Intrinsics.checkNotNullParameter(outputStateLogger, "outputStateLogger");

        this.delegate = outputStateLogger;
    }

    @Override
    public void onHeadingUpdate(double timeOffset) {
        this.delegate.logTimeOffset(timeOffset);
    }

    @Override
    public void onHeadingEstimate(long timeWithBiasInNs, double headingInRad, double headingStdDevInRad) {
    }

    @Override
    public void onHeadingChanged(HeadingEstimate headingSwitcherEstimate) {
        Intrinsics.checkNotNullParameter(headingSwitcherEstimate, "headingEstimate");
        // When fed by HeadingSwitcher, this is the one instance it keeps changing, so the logger
        // receives a live object.
        this.delegate.logHeadingEstimate(headingSwitcherEstimate);
    }

    @Override
    public void onNavFilterEstimate(NavFilterHeadingEstimate navFilterHeadingEstimate) {
        Intrinsics.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
        this.delegate.logNavFilterEstimate(navFilterHeadingEstimate);
    }

    @Override
    public void onLocation(SLCoordinate3D location, double accuracy, LocationStatus status, MeasurementSource navFilterStatus, AvailabilityState locationAvailability, double timeOffset, MotionState motionType, LocationSource2 locationSource, PositionVariabilityState positionVariabilityState) {
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(navFilterStatus, "navFilterStatus");
        Intrinsics.checkNotNullParameter(locationAvailability, "locationAvailability");
        Intrinsics.checkNotNullParameter(motionType, "motionType");
        Intrinsics.checkNotNullParameter(locationSource, "locationSource");
        Intrinsics.checkNotNullParameter(positionVariabilityState, "positionVariabilityState");
        this.delegate.logLocation(location, accuracy, status, navFilterStatus, locationAvailability, timeOffset, motionType, locationSource, positionVariabilityState);
    }

    @Override
    public void onMotionType(MotionState motionType) {
        Intrinsics.checkNotNullParameter(motionType, "motionType");
        this.delegate.logMotionType(motionType);
    }

    @Override
    public void onSettingsChanged(RadioSettings2 settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        Defaults.applySettings(this, settings);
    }

    @Override
    public void onTimeOffset(double timeOffset) {
        // Not logged: this offset goes to the session defaults, not to logTimeOffset.
        Defaults.applyDefaultsWithValue(this, timeOffset);
    }

    @Override
    public void onReady() {
        Defaults.applyDefaults(this);
    }
}
