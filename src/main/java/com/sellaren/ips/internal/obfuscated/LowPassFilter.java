/*
 * Smooths a stream of samples with a first-order low-pass filter. The gain is recomputed from each
 * step's time delta, so uneven sampling intervals are handled.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Simple lowpass filter.
 */
public final class LowPassFilter {

    public static final Companion Companion = new Companion(null);


    private double state;

    private final double cutoffFrequencyHz;


    public LowPassFilter(double cutoffFrequencyHz, double initState) {
        this.cutoffFrequencyHz = cutoffFrequencyHz;
        state = initState;
    }


    /**
     * Updates the filter with the new value.
     *
     * @return the filtered value
     */
    public final double update(double value, double dt) {
        double a = Companion.computeGain(Companion, dt, cutoffFrequencyHz);
        // Blends the sample in by gain a. For example, cutoff 1 Hz and dt 0.1 s give a time
        // constant of about 0.159 and a gain of about 0.386, so state 0 and sample 10 yield about
        // 3.86.
        state = value * a + (1 - a) * state;
        return state;
    }

    /**
     * @suppress
     */
    public static final class Companion {

        private final double gainFor(double dt, double cutoffFrequencyHz) {
            double correction_gain = 1 / (
                    2 * Math.PI * cutoffFrequencyHz
            );
            // A dt of 0 gives gain 0 and leaves the state unchanged, while a very large dt pushes
            // the gain toward 1.
            return dt / (correction_gain + dt);
        }

        public static final double computeGain(Companion companion, double dt, double cutoffFrequencyHz) {
            return companion.gainFor(dt, cutoffFrequencyHz);
        }


        private Companion() {
        }


        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
