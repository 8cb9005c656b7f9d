package com.sellaren.ips.internal.obfuscated;

/**
 * Passes heading, motion and location events to an OutputStateLogger. Session events go to the
 * LocationOutput defaults and are not logged.
 */
public final class OutputForwarder implements LocationOutput {
    private final OutputStateLogger delegate;

    public OutputForwarder(OutputStateLogger outputStateLogger) {
        Intrinsics2.checkNotNullParameter(outputStateLogger, "outputStateLogger");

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
        Intrinsics2.checkNotNullParameter(headingSwitcherEstimate, "headingEstimate");
        this.delegate.logHeadingEstimate(headingSwitcherEstimate);
    }

    @Override
    public void onNavFilterEstimate(NavFilterHeadingEstimate navFilterHeadingEstimate) {
        Intrinsics2.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
        this.delegate.logNavFilterEstimate(navFilterHeadingEstimate);
    }

    @Override
    public void onLocation(SLCoordinate3D location, double accuracy, LocationStatus status, MeasurementSource navFilterStatus, AvailabilityState locationAvailability, double timeOffset, MotionState motionType, LocationSource2 locationSource, PositionVariabilityState positionVariabilityState) {
        // Each argument is checked here, so a null fails with its parameter name before anything
        // reaches the logger.
        Intrinsics2.checkNotNullParameter(location, "location");
        Intrinsics2.checkNotNullParameter(status, "status");
        Intrinsics2.checkNotNullParameter(navFilterStatus, "navFilterStatus");
        Intrinsics2.checkNotNullParameter(locationAvailability, "locationAvailability");
        Intrinsics2.checkNotNullParameter(motionType, "motionType");
        Intrinsics2.checkNotNullParameter(locationSource, "locationSource");
        Intrinsics2.checkNotNullParameter(positionVariabilityState, "positionVariabilityState");
        this.delegate.logLocation(location, accuracy, status, navFilterStatus, locationAvailability, timeOffset, motionType, locationSource, positionVariabilityState);
    }

    @Override
    public void onMotionType(MotionState motionType) {
        Intrinsics2.checkNotNullParameter(motionType, "motionType");
        this.delegate.logMotionType(motionType);
    }

    @Override
    public void onSettingsChanged(RadioSettings2 settings) {
        Intrinsics2.checkNotNullParameter(settings, "settings");
        // Settings changes are not logged. Only the shared default handling runs.
        Defaults.applySettings(this, settings);
    }

    @Override
    public void onTimeOffset(double timeOffset) {
        // Time offsets from this callback are not logged. Only onHeadingUpdate's offset reaches
        // the logger.
        Defaults.applyDefaultsWithValue(this, timeOffset);
    }

    @Override
    public void onReady() {
        Defaults.applyDefaults(this);
    }
}
