/*
 * Decides whether a new heading is worth reporting: enough time has passed or the heading has
 * moved far enough since the last report. Only a reported heading and its time become the new
 * reference.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class HeadingUpdateGate {
    public static final Companion companion = new Companion(null);
    private long lastReportTime;
    private double lastReportedHeading;
    private final PositioningSettings settings;

    public HeadingUpdateGate(PositioningSettings para) {
        Intrinsics.checkNotNullParameter(para, "para");
        this.settings = para;
        this.lastReportTime = Long.MIN_VALUE + 1;
    }

    /**
     * Example: interval 1 s and threshold 0.1 rad. A heading 0.05 rad away after 0.5 s is held
     * back, while one 0.15 rad away, or any heading 1 s later, is reported. Math.abs makes a time
     * before the last report count as elapsed too.
     */
    public final boolean shouldReport(double heading, long nanoTime) {
        double dt = ((double) Math.abs(nanoTime - this.lastReportTime)) * 1.0E-9d;
        //heading diff
        double diff = Math.abs(RecordTimes.normalizeAngle(heading - this.lastReportedHeading));
        boolean report = dt >= ((double) this.settings.getReportInterval()) || diff >= ((double) this.settings.getReportThreshold());
        if (report) {
            this.lastReportTime = nanoTime;
            this.lastReportedHeading = heading;
        }
        return report;
    }

    @Override
    public String toString() {
        return "HeadingUpdateTimeUtility{lastReportTime=" + this.lastReportTime + ", lastReportHeading=" + this.lastReportedHeading + "}";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
