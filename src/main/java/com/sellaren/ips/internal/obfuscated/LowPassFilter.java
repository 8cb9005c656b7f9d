package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Simple lowpass filter.
 */
public final class LowPassFilter {

    public static final Companion Companion = new Companion(null);


    private double state;

    private final double processNoise;


    public LowPassFilter(double processNoise, double initState) {
        this.processNoise = processNoise;
        state = initState;
    }


    /**
     * Updates the filter with the new value.
     *
     * @return the filtered value
     */
    public final double update(double value, double dt) {
        double a = Companion.computeGain(Companion, dt, processNoise);
        state = value * a + (1 - a) * state;
        return state;
    }

    /**
     * @suppress
     */
    public static final class Companion {

        private final double gainFor(double sampleRate, double processNoise) {
            double correction_gain = 1 / (
                    2 * Math.PI * processNoise
            );
            return sampleRate / (correction_gain + sampleRate);
        }

        public static final double computeGain(Companion companion, double sampleRate, double processNoise) {
            return companion.gainFor(sampleRate, processNoise);
        }


        private Companion() {
        }


        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
