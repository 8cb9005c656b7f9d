/*
 * Splits incoming callbacks between a heading controller and a motion-sensor heading source. Raw
 * sensor data and resets go to the heading source, while distance updates, nav-filter heading
 * estimates and location availability go to the controller. Direct heading estimates are ignored.
 * Pressure, motion type, settings, time offset and readiness fall back to
 * HeadingAndSensorListener.SensorDefaults.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class MotionHeadingListener implements HeadingAndSensorListener {

    /**
     * Receives distance, nav-filter estimates and location availability, but never raw sensor
     * samples.
     */
    private final HeadingController headingSwitcher;
    /**
     * Receives gyro, magnetometer, accelerometer and motion-state samples, and is reset through
     * onSensorsReset.
     */
    private final HeadingSource2 motionSensorHeadingEstimator;

    public MotionHeadingListener(HeadingController headingSwitcher, HeadingSource2 motionSensorHeadingEstimator) {
        Intrinsics.checkNotNullParameter(headingSwitcher, "headingSwitcher");
        Intrinsics.checkNotNullParameter(motionSensorHeadingEstimator, "motionSensorHeadingEstimator");
        this.headingSwitcher = headingSwitcher;
        this.motionSensorHeadingEstimator = motionSensorHeadingEstimator;
    }

    @Override
    public void onSensorsReset() {
        // A sensor reset clears only the heading source and leaves the controller as it is.
        motionSensorHeadingEstimator.reset();
    }

    @Override
    public void onHeadingUpdate(double distance) {
        // Only the controller sees distance; the heading source gets none.
        headingSwitcher.updateMotionHeading(distance);
    }

    /**
     * onHeadingEstimate is left empty, so heading estimates arriving through it have no effect
     * here.
     */
    @Override
    public void onHeadingEstimate(long timeMillis1970, double timeInSec, double headingDegrees) {
    }

    @Override
    public void onNavFilterEstimate(NavFilterHeadingEstimate navFilterHeadingEstimate) {
        Intrinsics.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
        headingSwitcher.updateNavFilterEstimate(navFilterHeadingEstimate);
    }

    @Override
    public void onGyro(TimedPosition gyro) {
        Intrinsics.checkNotNullParameter(gyro, "gyro");
        motionSensorHeadingEstimator.onGyro(gyro);
    }

    @Override
    public void onMag(VectorPosition mag) {
        Intrinsics.checkNotNullParameter(mag, "mag");
        // Magnetometer data enters the heading source through its onCompass method.
        motionSensorHeadingEstimator.onCompass(mag);
    }

    @Override
    public void onMotionSensorState(RecordingState motionSensorState) {
        Intrinsics.checkNotNullParameter(motionSensorState, "motionSensorState");
        motionSensorHeadingEstimator.onMotionState(motionSensorState);
    }

    @Override
    public void onAcc(GeoPosition acc) {
        Intrinsics.checkNotNullParameter(acc, "acc");
        motionSensorHeadingEstimator.onAcc(acc);
    }

    @Override
    public void onPressure(TimeSample pressure) {
        Intrinsics.checkNotNullParameter(pressure, "pressure");
        // Pressure is not used by this class and goes to the shared default.
        HeadingAndSensorListener.SensorDefaults.defaultPressure(this, pressure);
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
        // Of all the location fields only availability is used; the rest are only null-checked.
        headingSwitcher.setAvailability(locationAvailability);
    }

    @Override
    public void onMotionType(MotionState motionType) {
        Intrinsics.checkNotNullParameter(motionType, "motionType");
        HeadingAndSensorListener.SensorDefaults.defaultMotionType(this, motionType);
    }

    @Override
    public void onSettingsChanged(RadioSettings2 settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        // Settings changes are applied to neither collaborator here.
        HeadingAndSensorListener.SensorDefaults.defaultSettings(this, settings);
    }

    @Override
    public void onTimeOffset(double distance) {
        HeadingAndSensorListener.SensorDefaults.defaultDistance(this, distance);
    }

    @Override
    public void onReady() {
        HeadingAndSensorListener.SensorDefaults.defaultStop(this);
    }
}
