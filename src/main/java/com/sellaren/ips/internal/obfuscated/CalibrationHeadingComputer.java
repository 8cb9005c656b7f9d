/*
 * Tracks a heading in radians by integrating a turn rate over time. When a mean link heading
 * provider is set, it also pulls the heading by a fixed step toward whichever direction of the
 * link is closer. setStartHeading seeds the heading and reports it at once. Each updateHeading
 * call integrates, corrects, wraps with RecordTimes.normalizeAngle and reports through the
 * listener only when HeadingUpdateGate allows it.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CalibrationHeadingComputer implements HeadingComputer {
    public static final Companion Companion = new Companion(null);
    private HeadingListener2 headingListener;
    private MeanLinkHeadingProvider meanLinkProvider;
    private double heading;
    private double targetHeading;
    private final HeadingUpdateGate headingFilter;

    public CalibrationHeadingComputer(PositioningSettings settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.headingFilter = new HeadingUpdateGate(settings);
    }

    private final void applyTargetHeading() {
        this.heading = this.targetHeading;
    }

    private final void integrateHeadingRate(double dt, double rate) {
        this.heading += dt * rate;
        this.heading = this.wrapAngle(this.heading);
    }

    private final void notifyHeading(long time) {
        // Reduced modulo 2*pi before gating; Java's % keeps the sign, so a negative heading stays
        // negative.
        double heading = this.heading % 6.283185307179586d;
        if (this.headingFilter.shouldReport(heading, time)) {
            HeadingListener2 listener = this.headingListener;
            if (listener != null) {
                listener.onHeading(heading);
            }
        }

    }

    // Mean link heading turned to the direction closest to the current heading, in [-pi, pi).
    private final Double predictedHeading() {
        MeanLinkHeadingProvider provider = this.meanLinkProvider;
        if (provider != null) {
            double meanLinkHeading = provider.getMeanLinkHeading();
            // Example: a link of 1.0 rad and a heading of 1.2 give a positive cosine, and
            // (1.0+pi)%2pi-pi = 1.0, the link itself. A heading of 4.0 gives cos(3.0) < 0, and
            // (1.0+2pi)%2pi-pi = -2.14, the link reversed.
            double cosDiff = Math.cos(this.heading - meanLinkHeading);
            byte zero = 0;
            double shifted;
            if (cosDiff > (double) zero) {
                shifted = meanLinkHeading + Math.PI;
            } else {
                shifted = meanLinkHeading + 6.283185307179586d;
            }

            double result = shifted % 6.283185307179586d - Math.PI;
            return result;
        } else {
            return null;
        }
    }

    private final double wrapAngle(double angle) {
        return RecordTimes.normalizeAngle(angle);
    }

    // Nudges the heading towards the link direction by 2.5 degrees per unit of dt.
    private final void applyMeanLinkCorrection(double dt) {
        Double predicted = this.predictedHeading();
        if (predicted != null) {
            // Wrapped with normalizeAngle before its sign picks the direction; an exact zero
            // difference gives sign -1, so the heading is still nudged.
            double difference = (double) this.wrapAngle(predicted - this.heading);
            byte zero = 0;
            double sign;
            if (difference > (double) zero) {
                sign = 1.0D;
            } else {
                sign = -1.0D;
            }

            // 2.5 degrees is about 0.0436 rad, so a dt of 0.5 moves the heading by about 0.0218
            // rad.
            double correction = sign * 2.5D / 180.0D * Math.PI;
            // The step size is fixed and does not depend on how large the difference is.
            this.heading += correction * dt;
            this.heading = this.wrapAngle(this.heading);
        }
    }

    @Override
    public void setStartHeading(double startHeading) {
        Logger.Companion.debugFor("HeadingComputerForCalibration", "startHeadingInRad: " + startHeading);
        // Only this method takes the lock on this; updateHeading runs without it.
        synchronized (this) {
            this.targetHeading = this.wrapAngle(startHeading);
            this.applyTargetHeading();
            HeadingListener2 listener = this.headingListener;
            if (listener != null) {
                // The start heading is reported directly, without passing through the gate.
                listener.onHeading(this.heading);
            }
        }

    }

    @Override
    public void updateHeading(long time, double rate, double dt) {
        // Order matters: integration comes first, so the link correction compares against the
        // freshly integrated heading and the gate sees the corrected value.
        this.integrateHeadingRate(dt, rate);
        this.applyMeanLinkCorrection(dt);
        this.notifyHeading(time);
    }

    @Override
    public void setHeadingListener(HeadingListener2 listener) {
        this.headingListener = listener;
    }

    @Override
    public void setMeanLinkHeadingProvider(MeanLinkHeadingProvider meanLinkHeadingProvider) {
        Intrinsics.checkNotNullParameter(meanLinkHeadingProvider, "meanLinkHeadingProvider");
        // Read by predictedHeading; until a provider is set, updates skip the link correction.
        this.meanLinkProvider = meanLinkHeadingProvider;
    }

    @Override // com.sellaren.ips.internal.obfuscated.HeadingComputer
    public void onGyroRate(double rate) {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker2) {
            this();
        }
    }
}
