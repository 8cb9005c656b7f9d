/*
 * Keeps a smoothed acceleration vector as an orientation reference. It uses that vector to rotate
 * vectors, correct linear acceleration and project gyro readings. Each update measures the time
 * since the previous reading and seeds the reference from the first reading. It then refreshes a
 * convergence countdown and blends the new reading in with a weight proportional to the elapsed
 * time. Until the first update, rotate, correctLinearAcceleration and correctGyro return null.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AttitudeEstimator implements OrientationFilter {
    public static final Companion Companion = new Companion(null);
    /**
     * Zero until the first update seeds it from a reading.
     */
    private Vector3 orientation = Vector3Impl.factory.zero();
    private boolean initialized;
    /**
     * After reset, previousTimestamp keeps its old value, so the next delta covers the whole gap;
     * on the very first update it equals the raw timestamp.
     */
    private long timeDeltaNanos;
    private long previousTimestamp;
    /**
     * isConverged stays true while this is positive.
     */
    private int countdown;

    private void updateTimeDelta(GeoPosition acc) {
        long t = acc.getTimestamp();
        this.timeDeltaNanos = t - this.previousTimestamp;
        this.previousTimestamp = t;
    }

    private void setOrientation(GeoPosition acc) {
        this.orientation = acc.getVector();
    }

    private double getTimeDeltaSeconds() {
        return 1.0E-9 * (double)this.timeDeltaNanos;
    }

    /**
     * A corrected length above 1 restarts the countdown at about one second's worth of readings;
     * otherwise it counts down to zero and stops there. Example: readings 0.02 s apart set it to
     * 50.
     */
    private void updateCountdown(GeoPosition acc) {
        Vector3 correctedLinear = this.correctLinearAcceleration(acc);
        if (correctedLinear == null) {
            return;
        }

        if (correctedLinear.length() > rotationThreshold) {
            this.countdown = this.computeWindowLength();
        } else {
            if (this.countdown <= 0) {
                return;
            }

            this.countdown = this.countdown - 1;
        }

    }

    /**
     * The cast truncates: 0.04 s gives 25 and 0.03 s gives 33. A zero or negative delta, from a
     * repeated or backward timestamp, falls back to 25.
     */
    private int computeWindowLength() {
        return this.getTimeDeltaSeconds() > (double)0 ? (int)(1.0D / this.getTimeDeltaSeconds()) : defaultDivisor;
    }

    private void blendOrientation(GeoPosition acc) {
        // With dt = 0.02 s, alpha is 0.03, so the new reading adds 3% and the old reference keeps
        // 97%. Gaps of 2/3 s or more make alpha 1 and replace the reference outright.
        double alpha = Math.min((double)1, blendGain * this.getTimeDeltaSeconds());
        double keep = (double)1 - alpha;
        double x = this.orientation.getX() * keep + acc.getVector().getX() * alpha;
        double y = this.orientation.getY() * keep + acc.getVector().getY() * alpha;
        double z = keep * this.orientation.getZ() + alpha * acc.getVector().getZ();
        this.orientation = new Vector3Impl(x, y, z);
    }

    @Override
    public Vector3 rotate(Vector3 m) {
        Intrinsics.checkNotNullParameter(m, "m");
        if (!this.isInitialized()) {
            return null;
        } else {
            // The first row passes the x component of m through unchanged. The other entries mix y
            // and z using only the reference's y and z; its x component is not used.
            double[] rotation = new double[]{1.0D, 0.0D, 0.0D, 0.0D, this.orientation.getZ(), -this.orientation.getY(), 0.0D, this.orientation.getY(), this.orientation.getZ()};
            return m.transform(rotation);
        }
    }

    @Override
    public Vector3 correctLinearAcceleration(PositionVector motionMeasurement) {
        Intrinsics.checkNotNullParameter(motionMeasurement, "motionMeasurement");
        // Returns null until the first update has run.
        return !this.isInitialized() ? null : motionMeasurement.getVector().reflect(this.orientation);
    }

    @Override
    public Double correctGyro(TimedPosition gyroMeasurement) {
        Intrinsics.checkNotNullParameter(gyroMeasurement, "gyroMeasurement");
        // A boxed Double is returned so that null can signal the not-yet-initialized state;
        // otherwise the result is the negated projection onto the reference.
        return !this.isInitialized() ? null : -gyroMeasurement.getVector().scalarProjection(this.orientation);
    }

    @Override
    public void update(GeoPosition acc) {
        Intrinsics.checkNotNullParameter(acc, "acc");
        // This must run first because both the countdown and the blend read the new delta.
        this.updateTimeDelta(acc);
        if (!this.isInitialized()) {
            // Seeding before the countdown lets correctLinearAcceleration return a value on the
            // very first reading.
            this.setOrientation(acc);
            this.initialized = true;
        }

        this.updateCountdown(acc);
        this.blendOrientation(acc);
    }

    @Override
    public boolean isInitialized() {
        return this.initialized;
    }

    @Override
    public boolean isConverged() {
        return this.countdown > 0;
    }

    @Override
    public void reset() {
        // Only the reference and the flag are cleared; the countdown and timestamps carry over.
        this.orientation = Vector3Impl.factory.zero();
        this.initialized = false;
    }

    static {
        // The window length used when the delta is not positive.
        defaultDivisor = 25;
        // Corrected-acceleration length that restarts the countdown.
        rotationThreshold = (double)1;
        // Blend weight per second of elapsed time.
        blendGain = 1.5D;
    }

    private static final double rotationThreshold;
    private static final int defaultDivisor;

    private static final double blendGain;

    public AttitudeEstimator() {
        this.reset();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
