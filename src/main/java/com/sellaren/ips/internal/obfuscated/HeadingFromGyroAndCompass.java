/*
 * Estimates heading from gyro, compass and accelerometer samples and hands heading updates to
 * registered listeners. Accelerometer samples feed the orientation filter. Gyro samples predict
 * the heading from the corrected z rate and queue a rotation estimate. Compass samples predict
 * with the last stored rate and then apply the correction. All filter state is read and written
 * under synchronized(this), and listener callbacks are queued after the lock is released. Each
 * path ends in emitIfDue, where the HeadingUpdateGate decides whether the heading has changed or
 * aged enough to report.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * This class fuses compass and gyro data to get an estimate of our heading and its variance. It uses a
 * simple Kalman filter with heading and heading variance as its state. Gyro data is accumulated, compasses
 * are used as a correction (with some gating).
 */
public final class HeadingFromGyroAndCompass extends ListenerHolder<HeadingListener3> implements HeadingSource2 {
    /**
     * Heading in radians, passed through normalizeAngle after every prediction and correction;
     * resetState restores it from initialHeading when that is set.
     */
    private double headingEstimate;
    /**
     * Orientation filter fed by onAcc. Once initialized, it corrects gyro rates and rotates
     * compass vectors. reset clears it.
     */
    private final OrientationFilter accLpFilter;
    /**
     * Last corrected gyro z rate, or 0.0 when the filter gave none. A reset sets it to null, and
     * onCompass then predicts with a zero rate and the larger variance rate.
     */
    private Double lastHeadingMeasurement;
    /**
     * Heading from the most recent compass correction. It stays null until a compass sample has
     * been applied.
     */
    private Double initialHeading;
    private long lastCompassTime;
    /**
     * Set to 1000 on reset, so the next compass correction with variance 0.1 has gain 1000/1000.1
     * ≈ 0.9999 and nearly adopts the measurement.
     */
    private double headingVariance;
    /**
     * Gate consulted by emitIfDue to decide whether the current heading is reported.
     */
    private final HeadingUpdateGate timeUtil;
    private long lastGyroTime;
    private double declination;
    private final PositioningSettings settings;
    private double smallestNegativeDt;
    public static final DeclinationModel declinationModel = new DeclinationModel((DefaultConstructorMarker)null);


    /**
     * Example: with declination 0, x 0 and y 1 give 0, and x 1 and y 0 give −π/2.
     */
    private final double headingFromMagnetometer(double x, double y) {
        return -Math.atan2(x, y) + this.declination;
    }

    /**
     * Scales the timestamp gap by 1e-9 into seconds. A sample older than lastGyroTime yields 0 and
     * leaves lastGyroTime unchanged, so it neither rewinds the clock nor adds prediction time.
     * Example: last 1,000,000,000 and new 1,020,000,000 give 0.02 s.
     */
    private final double gyroIntervalSeconds(long gyroTime) {
        double dt = (double)(gyroTime - this.lastGyroTime) * 1.0E-9D;
        if(dt < 0.0D) {
            if(dt < this.smallestNegativeDt) {
                this.smallestNegativeDt = dt;
            }

            dt = 0.0D;
        } else {
            this.lastGyroTime = gyroTime;
        }
        return dt;
    }

    /**
     * Example: dt 0.02 s with variance rate 0.001 adds 4e-7. With the 4.0 used when no rate is
     * known it adds 0.0016, so the variance, and with it the next compass gain, grows much faster.
     */
    private final void predictWithGyro(final double dt, double gyroZRate, double varianceRate) {
        // integrate gyro rate
        this.headingEstimate = this.normalizeAngle(this.headingEstimate + dt * gyroZRate);
        // estimate variance
        this.headingVariance += dt * dt * varianceRate;

    }

    /**
     * Queues onHeadingEstimate for the listeners only when dt is under 2 s. The callback uses
     * the lastHeadingMeasurement that onGyro set under the lock for this sample, so a reset on
     * another thread in between can't take it away; that value must be non-null.
     */
    private final void emitHeading(final long time, final double dt, final Double queuedMeasurement) {
        if (this.isPlausibleInterval(dt)) {
            class HeadingEstimateCallback extends Lambda implements Function1 {
                HeadingEstimateCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    notifyListener((HeadingListener3) o);
                    return Unit.INSTANCE;
                }

                public final void notifyListener(HeadingListener3 it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    long timeValue = time;
                    Double lastHeadingMeasurementValue = queuedMeasurement;
                    Intrinsics.checkNotNull(lastHeadingMeasurementValue);
                    double headingValue = (Double) lastHeadingMeasurementValue;
                    it.onHeadingEstimate(timeValue, headingValue, dt);
                }
            }
            this.addCallback(new HeadingEstimateCallback());
        }
    }

    private final boolean isPlausibleInterval(double dt) {
        return dt < 2.0D;
    }

    private final double normalizeAngle(double angle) {
        return RecordTimes.normalizeAngle(angle);
    }

    /**
     * Clamps a backwards gap to 0 like gyroIntervalSeconds, but keeps its own lastCompassTime.
     */
    private final double compassIntervalSeconds(long compassTime) {
        double dt = (double)(compassTime - this.lastCompassTime) * 1.0E-9D;
        if(dt < 0.0D) {
            dt = 0.0D;
        } else {
            this.lastCompassTime = compassTime;
        }
        return dt;
    }

    /**
     * When the orientation filter is initialized, the compass vector is corrected and rotated by
     * it before x and y are read; otherwise the raw vector's x and y are used.
     */
    private final double measuredHeading(final VectorPosition compass) {
        Vector3 vector;
        double x;
        if (this.accLpFilter.isInitialized()) {
            Vector3 corrected = this.accLpFilter.correctLinearAcceleration((PositionVector)compass);
            OrientationFilter filter = this.accLpFilter;
            Intrinsics.checkNotNull(corrected);
            Vector3 rotated = filter.rotate(corrected);
            Intrinsics.checkNotNull(rotated);
            Vector3 rotatedVector = rotated;
            x = rotated.getX();
            vector = rotatedVector;
        } else {
            x = compass.getVector().getX();
            vector = compass.getVector();
        }
        return this.headingFromMagnetometer(x, vector.getY());
    }

    /**
     * Without an initial heading the old estimate is kept and only its variance is raised. Callers
     * must hold the lock; reset wraps this for outside use.
     */
    private final void resetState() {
        this.accLpFilter.reset();
        Double heading = this.initialHeading;
        if (heading != null) {
            this.headingEstimate = ((Number)heading).doubleValue();
        }

        this.headingVariance = 1000.0D;
        this.lastHeadingMeasurement = (Double)null;
    }

    private final void emitIfDue(long time) {
        // The remainder keeps the sign of the estimate. A NaN estimate is never reported; it
        // resets the filter instead.
        double finalHeading = this.headingEstimate % 6.283185307179586D;
        if (Double.isNaN(finalHeading)) {
            this.reset();
        } else if (this.timeUtil.shouldReport(finalHeading, time)) {
            // The notifier carries this reduced heading to each listener's onHeadingUpdate.
            this.addCallback(new HeadingUpdateNotifier(finalHeading));
        }
    }

    /**
     * Compass variance is 0.1 with useSlHeading and 0 without; at 0 the gain is 1 and the heading
     * jumps to the measurement. The delta is normalized so the correction takes the short way
     * round. Example: both variances 0.1 give gain 0.5, moving halfway and leaving variance 0.05.
     */
    private final void applyCompassCorrection(final VectorPosition compass) {

        final double compassVariance = settings.isUseSlHeading() ? 0.1 : 0.0;

        final double measuredHeading = this.measuredHeading(compass);
        final double headingDelta = this.normalizeAngle(measuredHeading - this.headingEstimate);
        // compute kalman gain
        final double gain = this.headingVariance / (compassVariance + this.headingVariance);

        // actual correction
        this.headingEstimate = this.normalizeAngle(this.headingEstimate + headingDelta * gain);
        // reduce variance
        this.headingVariance *= 1 - gain;
        // Remembered so a later reset restarts from the latest measured heading rather than from
        // the smoothed estimate.
        this.initialHeading = measuredHeading;
    }

    @Override
    public void reset() {
        synchronized(this) {
            this.resetState();
        }
    }

    @Override
    public void onGyro(final TimedPosition gyro) {
        // Gyro samples are dropped unless both the gyro and useSlHeading are enabled.
        if (!this.settings.isGyroEnabled()) return;
        if (!this.settings.isUseSlHeading()) return;

        double compassTime;
        Double headingRate;

        synchronized(this) {
            final double dt = this.gyroIntervalSeconds(gyro.getTimestamp());
            compassTime = this.compassIntervalSeconds(gyro.getTimestamp());
            // A gap of 2 s or more resets the filter. The timestamp is already stored, so the next
            // sample measures from this one. Because lastGyroTime starts at 0, the first sample's
            // gap is its whole timestamp in seconds, so that sample resets unless the timestamp is
            // under 2 s.
            if (!this.isPlausibleInterval(dt)) {
                this.resetState();
                return;
            } else {
                // When the orientation filter returns no rate, the step assumes no rotation and
                // uses the larger variance rate 4.0 instead of 0.001.
                Double gyroZRate = this.accLpFilter.correctGyro(gyro);
                if (gyroZRate != null) {
                    this.predictWithGyro(dt, ((Number)gyroZRate).doubleValue(), 0.001D);
                } else {
                    // no measurement -> predict from previous estimate
                    gyroZRate = 0.0;
                    this.predictWithGyro(dt, 0.0d, 4.0D);
                }

                // Stored under the lock so that onCompass can predict with it.
                this.lastHeadingMeasurement = gyroZRate;
                headingRate = gyroZRate;
            }
        }

        // Listener callbacks are queued outside synchronized(this), after the state update is
        // complete.
        this.emitHeading(gyro.getTimestamp(), compassTime, headingRate);
        this.emitIfDue(gyro.getTimestamp());
    }

    @Override
    public void onCompass(final VectorPosition headingMeasurement) {
        if (this.accLpFilter.isConverged()) {
            this.reset();
            return;
        }

        synchronized(this) {
            // The compass gap is measured on the gyro clock, so gyro and compass samples advance
            // the same lastGyroTime.
            final double dt = this.gyroIntervalSeconds(headingMeasurement.getTimestamp());
            if (!this.isPlausibleInterval(dt)) {
                this.resetState();
                return;
            } else {

                if (this.lastHeadingMeasurement == null) {
                    // no heading change measurement -> predict from previous estimate
                    this.predictWithGyro(dt, 0.0, 4.0D);
                } else {
                    // Predicting up to the compass time first means the correction compares the
                    // measurement with a heading brought to the same moment.
                    this.predictWithGyro(dt, lastHeadingMeasurement, 0.001D);
                }
                this.applyCompassCorrection(headingMeasurement);

            }
        }

        this.emitIfDue(headingMeasurement.getTimestamp());
    }

    @Override
    public void onMotionState(final RecordingState motionSensorState) {
        Intrinsics.checkNotNullParameter(motionSensorState, "motionSensorState");

    }

    @Override
    public void onAcc(final GeoPosition acc) {
        synchronized (this) {
            // Done under the lock because the gyro and compass paths read the same filter through
            // correctGyro and measuredHeading.
            this.accLpFilter.update(acc);
        }
    }

    @Override
    public void setLocationForDeclination(final GeoCoordinate2D locForDeclination) {
        Intrinsics.checkNotNullParameter(locForDeclination, "locForDeclination");
        // Declination enters only through headingFromMagnetometer, so the new offset reaches the
        // estimate through later compass corrections.
        this.declination = DeclinationModel.getDeclination(HeadingFromGyroAndCompass.declinationModel, locForDeclination);
    }

    @Override
    public String toString() {
        return "HeadingFromGyroAndCompass{lastTimeInNanos=" + this.lastGyroTime + ", headingEst=" + this.headingEstimate + ", headingP=" + this.headingVariance + ", lastRotation=" + this.lastHeadingMeasurement + ", declination=" + this.declination + "}";
    }

    public static final class DeclinationModel {

        private DeclinationModel() {
        }

        public DeclinationModel(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public static final double getDeclination(DeclinationModel $this, GeoCoordinate2D location) {
            return $this.computeDeclination(location);
        }

        /**
         * Builds a new GeomagneticModel on each call and converts its degree result to radians;
         * for example, 3° becomes about 0.0524 rad.
         */
        private final double computeDeclination(GeoCoordinate2D location) {
            GeomagneticModel model = new GeomagneticModel();
            double declinationDegrees = model.getDeclination(location.getLatitude(), location.getLongitude(), 2016, 0.0D);
            return declinationDegrees / 180 * Math.PI;
        }

    }

    public HeadingFromGyroAndCompass(final double declination, final OrientationFilter accLpFilter, final HeadingUpdateGate timeUtil, final PositioningSettings settings) {
        Intrinsics.checkNotNullParameter(accLpFilter, "accLpFilter");
        Intrinsics.checkNotNullParameter(timeUtil, "timeUtil");
        Intrinsics.checkNotNullParameter(settings, "para");

        this.declination = declination;
        this.accLpFilter = accLpFilter;
        this.timeUtil = timeUtil;
        this.settings = settings;
        // resetState raises the variance to 1000 and clears the stored rate, so the filter starts
        // uncertain.
        this.resetState();
    }

    public HeadingFromGyroAndCompass(final double declination, final PositioningSettings settings) {
        // Uses a new AttitudeEstimator as the orientation filter and a HeadingUpdateGate built
        // from the same settings.
        this((double)declination, new AttitudeEstimator(), new HeadingUpdateGate(settings), settings);
    }

}
