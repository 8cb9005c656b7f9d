/*
 * Checks HeadingSwitcher, which picks between a motion-sensor heading and a nav filter heading
 * estimate and reports the result with its source. The first test connects a heading estimator
 * through MotionHeadingListener, which takes raw sensor samples and hands the estimator's output
 * on to the switcher. The second drives the switcher directly. Nav filter estimates count only
 * while AVAILABLE: they take over when the spread is below 0.2, keep control below 0.5, and each
 * switch fades from the last reported heading over five updates.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class HeadingSwitcherTest {
    private static final long MS = 1_000_000L;

    /** Fade over 5 updates; the nav filter takes over below a spread of 0.2 rad and gives up above 0.5. */
    private static final PositioningSettings SETTINGS = new PositioningSettings() {
        public boolean isGyroEnabled() { return true; }
        public boolean isUseSlHeading() { return true; }
        public double getOutlierThreshold() { return 0; }
        public double getBandwidth() { return 0; }
        public int getTransitionSteps() { return 5; }
        public double getThresholdToNavFilter() { return 0.2; }
        public double getThresholdToMotionSensor() { return 0.5; }
        public double getReportInterval() { return 10.0; }
        public double getReportThreshold() { return 0.0; }
    };

    /** Keeps a copy of each estimate, as the switcher hands out one instance that it changes. */
    private static final class Headings implements HeadingListener {
        final List<Double> headings = new ArrayList<>();
        final List<HeadingSource> sources = new ArrayList<>();

        @Override
        public void onHeadingChanged(HeadingEstimate estimate) {
            headings.add(estimate.getHeadingNedInRad());
            sources.add(estimate.getHeadingSource());
        }

        double last() {
            return headings.get(headings.size() - 1);
        }

        HeadingSource lastSource() {
            return sources.get(sources.size() - 1);
        }
    }

    @Test
    public void gyroAndCompassSamplesReachTheHeadingListener() {
        HeadingSwitcher switcher = new HeadingSwitcher(SETTINGS);
        HeadingSource2 estimator = HeadingSourceFactory.INSTANCE.createHeadingSource(SETTINGS);
        // fusion is both the estimator's listener and the sensor input; the estimator's headings
        // reach the switcher through it.
        MotionHeadingListener fusion = new MotionHeadingListener(switcher, estimator);
        estimator.addListener(fusion);
        Headings listener = new Headings();
        switcher.addListener(listener);

        // A flat device facing 60 degrees from magnetic north, then turning clockwise at 30 degrees a second.
        SensorListener2 sensors = fusion;
        sensors.onAcc(new GeoPositionImpl(100 * MS, 0, 0, 1));
        sensors.onMag(new VectorPositionImpl(120 * MS, -Math.sin(Math.toRadians(60)) * 20, Math.cos(Math.toRadians(60)) * 20, -40));
        // A single compass sample reports 60 degrees; no declination is added because no location
        // was given.
        assertEquals(Math.toRadians(60), listener.last(), 1e-3);
        for (long t = 140; t <= 1120; t += 20) {
            sensors.onAcc(new GeoPositionImpl(t * MS, 0, 0, 1));
            sensors.onGyro(new TimedPositionImpl(t * MS, 0, 0, -Math.toRadians(30)));
        }

        // One second at 30 degrees a second turns 60 into 90 degrees.
        assertEquals(Math.toRadians(90), listener.last(), 1e-3);
        assertEquals(HeadingSource.MOTION_SENSOR, listener.lastSource());
    }

    @Test
    public void navFilterHeadingTakesOverOnlyWhileAvailableAndBothSwitchesFade() {
        HeadingSwitcher switcher = new HeadingSwitcher(SETTINGS);
        Headings listener = new Headings();
        switcher.addListener(listener);

        switcher.updateMotionHeading(1.0);
        assertEquals(1.0, listener.last(), 1e-9);

        switcher.updateNavFilterEstimate(new NavFilterHeadingEstimate(2.0, 0.1, 0.0));
        // Before availability is set, the estimate adds no report, so the count stays at 1.
        assertEquals(1, listener.headings.size());

        switcher.setAvailability(AvailabilityState.AVAILABLE);
        switcher.updateNavFilterEstimate(new NavFilterHeadingEstimate(2.0, 0.1, 0.0));
        assertEquals(HeadingSource.NAVFILTER, listener.lastSource());
        // First fade step: four fifths of the gap to the last reported 1.0 remain, so 2.0 + 0.8 ×
        // (1.0 − 2.0) = 1.2.
        assertEquals(2.0 + 0.8 * (1.0 - 2.0), listener.last(), 1e-9);

        // Motion headings are dropped while the nav filter leads; a spread between the two thresholds keeps it.
        switcher.updateMotionHeading(3.0);
        // A spread of 0.3 lies between 0.2 and 0.5, so the nav filter keeps control.
        switcher.updateNavFilterEstimate(new NavFilterHeadingEstimate(2.0, 0.3, 0.0));
        // Only three reports so far: the motion heading of 3.0 added none.
        assertEquals(3, listener.headings.size());
        assertEquals(HeadingSource.NAVFILTER, listener.lastSource());
        // Second fade step: three fifths remain, so 2.0 − 0.6 = 1.4.
        assertEquals(2.0 + 0.6 * (1.0 - 2.0), listener.last(), 1e-9);

        // Losing availability hands control back to the motion heading.
        switcher.setAvailability(AvailabilityState.NOT_AVAILABLE);
        switcher.updateMotionHeading(0.5);
        assertEquals(HeadingSource.MOTION_SENSOR, listener.lastSource());
        // The fade restarts from the last reported 1.4: 0.5 + 0.8 × 0.9 = 1.22.
        assertEquals(0.5 + 0.8 * (1.4 - 0.5), listener.last(), 1e-9);
    }
}
