/*
 * Feeds StepDetectorImpl synthetic accelerometer samples and records its steps and walking states
 * through a listener. settings(enabled) fixes every threshold, and feed() produces 50 Hz samples
 * of a 2 Hz swing around 1 g, continuing from the time it is given. One test walks, stands still
 * and then walks a second detector with no listener; the other checks that a disabled detector
 * counts nothing.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StepDetectorTest {
    /**
     * 20 ms per sample, that is 50 Hz.
     */
    private static final long SAMPLE_NANOS = 20_000_000L;

    private static StepDetectorSettings settings(final boolean enabled) {
        return new StepDetectorSettings() {
            public double getStepThreshold() { return 0.3; }
            // A minimum step interval of 0.3 s, which is the 300 ms gap the walking test checks
            // between steps.
            public double getMinStepInterval() { return 0.3; }
            public double getWalkingThreshold() { return 1.0; }
            public double getStopWalkingThreshold() { return 0.5; }
            public double getRunningThreshold() { return 3.0; }
            public double getStopRunningThreshold() { return 2.5; }
            public double getSpeedSmoothing() { return 0.5; }
            public double getSpeedDecay() { return 0.99; }
            public double getStepLengthScale() { return 0.7; }
            public boolean isEnabled() { return enabled; }
        };
    }

    /** Feeds accelerometer samples in g at 50 Hz: a swing of the given amplitude at two cycles a second. */
    private static long feed(StepDetector detector, long start, double seconds, double amplitude) {
        long time = start;
        // seconds times 50 samples, for example 250 for 5 s; time moves 20 ms each and is
        // returned, so the next feed goes on without a gap.
        for (int i = 0; i < seconds * 50; i++, time += SAMPLE_NANOS) {
            // Time in seconds times 2 Hz; an amplitude of 0.4 swings the magnitude between 0.6 and
            // 1.4 g, while 0.01 stays within 0.99 to 1.01.
            double magnitude = 1.0 + amplitude * Math.sin(2 * Math.PI * 2 * time * 1e-9);
            detector.onAcc(new GeoPositionImpl(time, 0.0, 0.0, magnitude));
        }
        return time;
    }

    private static final class Steps implements StepListener {
        final List<Long> times = new ArrayList<>();
        final List<WalkingState> states = new ArrayList<>();

        @Override
        public void onWalkingStateChanged(WalkingState state, double speed) {
            states.add(state);
        }

        @Override
        public void onStepTime(long time) {
            times.add(time);
        }
    }

    @Test
    public void walkingGivesOneStepPerSwingAndStandingStillNone() {
        StepDetector detector = new StepDetectorImpl(settings(true));
        Steps steps = new Steps();
        detector.setListener(steps);
        detector.onMotionState(RecordingState.STARTED);

        long time = feed(detector, 0L, 5.0, 0.4);
        int walked = steps.times.size();
        // 5 s at 2 Hz is 10 swings; 9 is allowed too, because the first swing may not be counted.
        assertTrue("steps: " + walked, walked >= 9 && walked <= 10);
        for (int i = 1; i < walked; i++) {
            assertTrue(steps.times.get(i) - steps.times.get(i - 1) >= 300_000_000L);
        }
        assertEquals(WalkingState.WALKING, detector.getState());
        assertTrue(steps.states.contains(WalkingState.WALKING));

        // The last swing still shows in the first window of standing; after it, no steps.
        time = feed(detector, time, 0.5, 0.01);
        int stopped = steps.times.size();
        feed(detector, time, 3.0, 0.01);
        // 3 s of the small swing add no steps.
        assertEquals(stopped, steps.times.size());

        // With no listener set, the steps still count towards the walking state.
        StepDetector alone = new StepDetectorImpl(settings(true));
        alone.onMotionState(RecordingState.STARTED);
        feed(alone, 0L, 5.0, 0.4);
        assertEquals(WalkingState.WALKING, alone.getState());
    }

    @Test
    public void disabledDetectorCountsNoSteps() {
        // Never given STARTED; with detection off the state stays UNKNOWN.
        StepDetector detector = new StepDetectorImpl(settings(false));
        Steps steps = new Steps();
        detector.setListener(steps);
        feed(detector, 0L, 3.0, 0.4);
        assertEquals(0, steps.times.size());
        assertEquals(WalkingState.UNKNOWN, detector.getState());
    }
}
