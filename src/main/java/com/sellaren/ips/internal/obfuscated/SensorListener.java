/*
 * Feeds position results into a SensorHub. Each location update passes on its availability and
 * position-variability state, and settings changes are handed over as SensorSettings. Heading
 * estimates, motion type, time offset and readiness are not used here and go to
 * MotionListener.Defaults.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class SensorListener implements MotionListener {

    /**
     * The only collaborator; it receives location state and settings from this class but no sensor
     * samples.
     */
    private final SensorHub sensorManager;

    public SensorListener(SensorHub sensorManager) {
        Intrinsics.checkNotNullParameter(sensorManager, "sensorManager");
        this.sensorManager = sensorManager;
    }

    @Override
    public void onNavFilterEstimate(NavFilterHeadingEstimate navFilterHeadingEstimate) {
        Intrinsics.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
        // Nav-filter heading estimates are not used by the hub and go to the interface default.
        MotionListener.Defaults.forwardHeadingEstimate(this, navFilterHeadingEstimate);
    }

    @Override
    public void onLocation(SLCoordinate3D location, double locationHeadingDegrees, LocationStatus status, MeasurementSource navFilterStatus, AvailabilityState locationAvailability, double relativeAltitudeMeters, MotionState motionType, LocationSource2 locationSource, PositionVariabilityState positionVariabilityState) {
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(navFilterStatus, "navFilterStatus");
        Intrinsics.checkNotNullParameter(locationAvailability, "locationAvailability");
        Intrinsics.checkNotNullParameter(motionType, "motionType");
        Intrinsics.checkNotNullParameter(locationSource, "locationSource");
        Intrinsics.checkNotNullParameter(positionVariabilityState, "positionVariabilityState");
        // Only two of the nine location fields reach the hub; coordinates and heading are dropped
        // here.
        sensorManager.onLocationUpdate(locationAvailability, positionVariabilityState);
    }

    @Override
    public void onMotionType(MotionState motionType) {
        Intrinsics.checkNotNullParameter(motionType, "motionType");
        MotionListener.Defaults.forwardMotionType(this, motionType);
    }

    @Override
    public void onSettingsChanged(RadioSettings2 settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        // The settings are cast to SensorSettings, so any other RadioSettings2 type throws
        // ClassCastException here.
        sensorManager.setSettings((SensorSettings) settings);
    }

    @Override
    public void onTimeOffset(double distance) {
        MotionListener.Defaults.forwardDistance(this, distance);
    }

    @Override
    public void onReady() {
        MotionListener.Defaults.onAttached(this);
    }
}
