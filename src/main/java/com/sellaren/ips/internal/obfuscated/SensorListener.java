package com.sellaren.ips.internal.obfuscated;

/**
 * Passes location availability, position variability and sensor settings to the sensor hub. Other
 * events use the MotionListener defaults.
 */
public final class SensorListener implements MotionListener {

    private final SensorHub sensorManager;

    public SensorListener(SensorHub sensorManager) {
        Intrinsics2.checkNotNullParameter(sensorManager, "sensorManager");
        this.sensorManager = sensorManager;
    }

    @Override
    public void onNavFilterEstimate(NavFilterHeadingEstimate navFilterHeadingEstimate) {
        Intrinsics2.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
        MotionListener.Defaults.forwardHeadingEstimate(this, navFilterHeadingEstimate);
    }

    @Override
    public void onLocation(SLCoordinate3D location, double locationHeadingDegrees, LocationStatus status, MeasurementSource navFilterStatus, AvailabilityState locationAvailability, double relativeAltitudeMeters, MotionState motionType, LocationSource2 locationSource, PositionVariabilityState positionVariabilityState) {
        Intrinsics2.checkNotNullParameter(location, "location");
        Intrinsics2.checkNotNullParameter(status, "status");
        Intrinsics2.checkNotNullParameter(navFilterStatus, "navFilterStatus");
        Intrinsics2.checkNotNullParameter(locationAvailability, "locationAvailability");
        Intrinsics2.checkNotNullParameter(motionType, "motionType");
        Intrinsics2.checkNotNullParameter(locationSource, "locationSource");
        Intrinsics2.checkNotNullParameter(positionVariabilityState, "positionVariabilityState");
        // Only availability and variability reach the hub. Coordinates, heading and motion type
        // are checked but dropped.
        sensorManager.onLocationUpdate(locationAvailability, positionVariabilityState);
    }

    @Override
    public void onMotionType(MotionState motionType) {
        Intrinsics2.checkNotNullParameter(motionType, "motionType");
        MotionListener.Defaults.forwardMotionType(this, motionType);
    }

    @Override
    public void onSettingsChanged(RadioSettings2 settings) {
        Intrinsics2.checkNotNullParameter(settings, "settings");
        // The settings must be a SensorSettings at runtime, or this cast throws
        // ClassCastException.
        sensorManager.setSettings((SensorSettings) settings);
    }

    @Override
    public void onTimeOffset(double distance) {
        // The time offset is not handled here, only forwarded through the shared default.
        MotionListener.Defaults.forwardDistance(this, distance);
    }

    @Override
    public void onReady() {
        MotionListener.Defaults.onAttached(this);
    }
}
