package com.sellaren.ips.internal.obfuscated;

/**
 * Routes heading and motion-sensor events to the heading controller and the motion-sensor heading
 * estimator. Events neither of them uses go to the shared SensorDefaults.
 */
public final class MotionHeadingListener implements HeadingAndSensorListener {

    private final HeadingController headingSwitcher;
    private final HeadingSource2 motionSensorHeadingEstimator;

    public MotionHeadingListener(HeadingController headingSwitcher, HeadingSource2 motionSensorHeadingEstimator) {
        cbv.b(headingSwitcher, "headingSwitcher");
        cbv.b(motionSensorHeadingEstimator, "motionSensorHeadingEstimator");
        this.headingSwitcher = headingSwitcher;
        this.motionSensorHeadingEstimator = motionSensorHeadingEstimator;
    }

    @Override
    public void resetEstimator() {
        motionSensorHeadingEstimator.reset();
    }

    @Override
    public void onHeadingUpdate(double distance) {
        // The value arrives named distance and is passed on unchanged as the motion heading
        // update.
        headingSwitcher.updateMotionHeading(distance);
    }

    @Override
    public void onHeadingEstimate(long timeMillis1970, double timeInSec, double headingDegrees) {
    }

    @Override
    public void onNavFilterEstimate(NavFilterHeadingEstimate navFilterHeadingEstimate) {
        cbv.b(navFilterHeadingEstimate, "navFilterHeadingEstimate");
        // Nav filter heading estimates go to the controller, not the estimator, so the controller
        // can weigh both heading sources.
        headingSwitcher.updateNavFilterEstimate(navFilterHeadingEstimate);
    }

    @Override
    public void onGyro(TimedPosition gyro) {
        cbv.b(gyro, "gyro");
        motionSensorHeadingEstimator.onGyro(gyro);
    }

    @Override
    public void onMag(VectorPosition mag) {
        cbv.b(mag, "mag");
        // The magnetometer sample feeds the estimator's compass input.
        motionSensorHeadingEstimator.onCompass(mag);
    }

    @Override
    public void onMotionSensorState(RecordingState motionSensorState) {
        cbv.b(motionSensorState, "motionSensorState");
        motionSensorHeadingEstimator.onMotionState(motionSensorState);
    }

    @Override
    public void onAcc(GeoPosition acc) {
        cbv.b(acc, "acc");
        motionSensorHeadingEstimator.onAcc(acc);
    }

    @Override
    public void onPressure(TimeSample pressure) {
        cbv.b(pressure, "pressure");
        HeadingAndSensorListener.SensorDefaults.defaultPressure(this, pressure);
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
        // Only the availability of a location matters here. The coordinates, heading and other
        // arguments are checked but not otherwise used.
        headingSwitcher.setAvailability(locationAvailability);
    }

    @Override
    public void onMotionType(MotionState motionType) {
        cbv.b(motionType, "motionType");
        HeadingAndSensorListener.SensorDefaults.defaultMotionType(this, motionType);
    }

    @Override
    public void onSettingsChanged(RadioSettings2 settings) {
        cbv.b(settings, "settings");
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
