package com.sellaren.ips.internal.obfuscated;

/**
 * Routes heading and motion-sensor events to the heading controller and the motion-sensor heading
 * estimator. Events neither of them uses go to the shared SensorDefaults.
 */
public final class MotionHeadingListener implements HeadingAndSensorListener {

    private final HeadingController headingSwitcher;
    private final HeadingSource2 motionSensorHeadingEstimator;

    public MotionHeadingListener(HeadingController headingSwitcher, HeadingSource2 motionSensorHeadingEstimator) {
        Intrinsics2.checkNotNullParameter(headingSwitcher, "headingSwitcher");
        Intrinsics2.checkNotNullParameter(motionSensorHeadingEstimator, "motionSensorHeadingEstimator");
        this.headingSwitcher = headingSwitcher;
        this.motionSensorHeadingEstimator = motionSensorHeadingEstimator;
    }

    @Override
    public void onSensorsReset() {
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
        Intrinsics2.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
        // Nav filter heading estimates go to the controller, not the estimator, so the controller
        // can weigh both heading sources.
        headingSwitcher.updateNavFilterEstimate(navFilterHeadingEstimate);
    }

    @Override
    public void onGyro(TimedPosition gyro) {
        Intrinsics2.checkNotNullParameter(gyro, "gyro");
        motionSensorHeadingEstimator.onGyro(gyro);
    }

    @Override
    public void onMag(VectorPosition mag) {
        Intrinsics2.checkNotNullParameter(mag, "mag");
        // The magnetometer sample feeds the estimator's compass input.
        motionSensorHeadingEstimator.onCompass(mag);
    }

    @Override
    public void onMotionSensorState(RecordingState motionSensorState) {
        Intrinsics2.checkNotNullParameter(motionSensorState, "motionSensorState");
        motionSensorHeadingEstimator.onMotionState(motionSensorState);
    }

    @Override
    public void onAcc(GeoPosition acc) {
        Intrinsics2.checkNotNullParameter(acc, "acc");
        motionSensorHeadingEstimator.onAcc(acc);
    }

    @Override
    public void onPressure(TimeSample pressure) {
        Intrinsics2.checkNotNullParameter(pressure, "pressure");
        HeadingAndSensorListener.SensorDefaults.defaultPressure(this, pressure);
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
        // Only the availability of a location matters here. The coordinates, heading and other
        // arguments are checked but not otherwise used.
        headingSwitcher.setAvailability(locationAvailability);
    }

    @Override
    public void onMotionType(MotionState motionType) {
        Intrinsics2.checkNotNullParameter(motionType, "motionType");
        HeadingAndSensorListener.SensorDefaults.defaultMotionType(this, motionType);
    }

    @Override
    public void onSettingsChanged(RadioSettings2 settings) {
        Intrinsics2.checkNotNullParameter(settings, "settings");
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
