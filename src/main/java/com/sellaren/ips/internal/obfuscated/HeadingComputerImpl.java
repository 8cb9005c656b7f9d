/*
 * Integrates a turn rate into a heading in radians and reports it through a listener, gated by
 * HeadingUpdateGate. It follows the same steps as CalibrationHeadingComputer but without the mean
 * link correction. The provider given to setMeanLinkHeadingProvider is checked for null and then
 * dropped, and onGyroRate does nothing.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HeadingComputerImpl implements HeadingComputer {
    public static final Companion Companion = new Companion(null);
    private HeadingListener2 headingListener;
    private double heading;
    private double targetHeading;
    private final HeadingUpdateGate headingFilter;

    public HeadingComputerImpl(PositioningSettings settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.headingFilter = new HeadingUpdateGate(settings);
    }

    private final void applyTargetHeading() {
        this.heading = this.targetHeading;
    }

    private final void integrateHeadingRate(double dt, double rate) {
        // Example: a rate of 0.2 and a dt of 0.5 add 0.1, so a heading of 0.1 becomes 0.2 before
        // normalizeAngle.
        this.heading = this.wrapAngle(this.heading + dt * rate);
    }

    private final void notifyHeading(long time) {
        // Reduced modulo 2*pi; the gate then uses this value and the time to decide whether it is
        // reported.
        double heading = this.heading % 6.283185307179586d;
        if (this.headingFilter.shouldReport(heading, time)) {
            HeadingListener2 listener = this.headingListener;
            if (listener != null) {
                listener.onHeading(heading);
            }
        }

    }

    private final double wrapAngle(double angle) {
        return RecordTimes.normalizeAngle(angle);
    }

    @Override
    public void setStartHeading(double startHeading) {
        // Seeding holds the lock on this and reports straight to the listener, without the gate.
        synchronized (this) {
            this.targetHeading = this.wrapAngle(startHeading);
            this.applyTargetHeading();
            HeadingListener2 listener = this.headingListener;
            if (listener != null) {
                listener.onHeading(this.heading);
            }
        }
    }

    @Override
    public void updateHeading(long time, double rate, double dt) {
        // No lock is taken here; integration must come before notifyHeading so that the reported
        // value includes this step.
        this.integrateHeadingRate(dt, rate);
        this.notifyHeading(time);
    }

    @Override
    public void setHeadingListener(HeadingListener2 listener) {
        this.headingListener = listener;
    }

    @Override
    public void setMeanLinkHeadingProvider(MeanLinkHeadingProvider meanLinkHeadingProvider) {
        Intrinsics.checkNotNullParameter(meanLinkHeadingProvider, "meanLinkHeadingProvider");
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
