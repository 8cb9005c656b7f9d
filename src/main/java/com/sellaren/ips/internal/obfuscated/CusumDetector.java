/*
 * Keeps a one-sided cumulative sum of normalized filter innovations and raises an alarm once the
 * sum passes a threshold. Each update adds |innovation| / sqrt(P11), subtracts the drift and
 * clamps the result at zero. isAlarmed then compares the sum with highThresh.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CusumDetector {
    public static final Companion Companion = new Companion(null);
    private final double drift;
    private final double highThresh;
    private double testStatistic;

    public CusumDetector(double drift, double highThresh) {
        this.drift = drift;
        this.highThresh = highThresh;
    }

    private final void reset() {
        this.testStatistic = 0.0d;
    }

    public final double getTestStatistic() {
        return this.testStatistic;
    }

    public void update(KalmanStateView pressureFilterDebugState) {
        Intrinsics.checkNotNullParameter(pressureFilterDebugState, "pressureFilterDebugState");
        // An alarm stays readable until the next update, which restarts the sum from zero before
        // adding.
        if (isAlarmed()) {
            reset();
        }
        // With drift 0.5 and normalized inputs of 2, 2, 2, the sum reads 1.5, 3.0, 4.5. An input
        // smaller than the drift pulls the sum down, but never below zero.
        this.testStatistic = Math.max(0.0d, (this.testStatistic + (Math.abs(pressureFilterDebugState.getInnovation()) / Math.sqrt(pressureFilterDebugState.getP11()))) - this.drift);
    }

    public final boolean isAlarmed() {
        // The comparison is strict, so a sum exactly equal to highThresh is not an alarm.
        return this.testStatistic > this.highThresh;
    }

    public String toString() {
        return "CusumDetector{testStatistic=" + this.testStatistic + ", highThresh=" + this.highThresh + ", drift=" + this.drift + "}";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
