package com.sellaren.ips.internal.obfuscated;

/**
 * Passes location availability, position variability and sensor settings to the sensor hub. Other
 * events use the MotionListener defaults.
 */
public final class SensorListener implements MotionListener {

    private final SensorHub sensorManager;

    public SensorListener(SensorHub sensorManager) {
        cbv.b(sensorManager, "sensorManager");
        this.sensorManager = sensorManager;
    }

    @Override
    public void onNavFilterEstimate(NavFilterHeadingEstimate navFilterHeadingEstimate) {
        cbv.b(navFilterHeadingEstimate, "navFilterHeadingEstimate");
        MotionListener.Defaults.forwardHeadingEstimate(this, navFilterHeadingEstimate);
    }

    @Override
    public void onLocation(Coordinate3D location, double locationHeadingDegrees, LocationStatus status, MeasurementSource navFilterStatus, AvailabilityState locationAvailability, double relativeAltitudeMeters, MotionState motionType, LocationSource2 locationSource, PositionVariabilityState positionVariabilityState) {
        cbv.b(location, "location");
        cbv.b(status, "status");
        cbv.b(navFilterStatus, "navFilterStatus");
        cbv.b(locationAvailability, "locationAvailability");
        cbv.b(motionType, "motionType");
        cbv.b(locationSource, "locationSource");
        cbv.b(positionVariabilityState, "positionVariabilityState");
        // Only availability and variability reach the hub. Coordinates, heading and motion type
        // are checked but dropped.
        sensorManager.onLocationUpdate(locationAvailability, positionVariabilityState);
    }

    @Override
    public void onMotionType(MotionState motionType) {
        cbv.b(motionType, "motionType");
        MotionListener.Defaults.forwardMotionType(this, motionType);
    }

    @Override
    public void onSettingsChanged(RadioSettings2 settings) {
        cbv.b(settings, "settings");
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
