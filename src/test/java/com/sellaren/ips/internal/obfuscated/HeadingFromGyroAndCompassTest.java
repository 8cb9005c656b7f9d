/*
 * Feeds synthetic accelerometer, compass and gyro samples into heading sources from
 * HeadingSourceFactory and checks the headings they report to a listener; timestamps are
 * nanoseconds through MS. A compass sample sets the heading, with the local declination added when
 * the source is created with a location. Gyro rotation about the gravity axis turns the heading,
 * and a report threshold holds back small changes. With the flags off, gyro samples leave the
 * compass heading unchanged, and a gap in samples drops the integrated turn until the next compass
 * sample.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class HeadingFromGyroAndCompassTest {
    private static final long MS = 1_000_000L;

    /**
     * The enabled flag drives both isGyroEnabled and isUseSlHeading; reportThreshold is in
     * radians; every other setting is fixed.
     */
    private static PositioningSettings settings(final boolean enabled, final double reportThreshold) {
        return new PositioningSettings() {
            public boolean isGyroEnabled() { return enabled; }
            public boolean isUseSlHeading() { return enabled; }
            public double getOutlierThreshold() { return 0; }
            public double getBandwidth() { return 0; }
            public int getTransitionSteps() { return 5; }
            public double getThresholdToNavFilter() { return 0; }
            public double getThresholdToMotionSensor() { return 0; }
            public double getReportInterval() { return 10.0; }
            public double getReportThreshold() { return reportThreshold; }
        };
    }

    private static final class Headings implements HeadingListener3 {
        final List<Double> headings = new ArrayList<>();

        @Override
        public void onHeadingUpdate(double heading) {
            headings.add(heading);
        }

        @Override
        public void onHeadingEstimate(long time, double rotation, double dt) {
        }

        double last() {
            return headings.get(headings.size() - 1);
        }
    }

    /** A flat device whose magnetometer sees north at the given magnetic heading, in radians. */
    private static VectorPosition compass(long time, double heading) {
        // The x and y components point at magnetic north for the given heading and z points
        // downward; 60 degrees gives about (-17.3, 10, -40).
        return new VectorPositionImpl(time, -Math.sin(heading) * 20, Math.cos(heading) * 20, -40);
    }

    /** Compass at 60 degrees, then one second of turning clockwise at 30 degrees a second. */
    private static void turn(HeadingSource2 source) {
        source.onAcc(new GeoPositionImpl(100 * MS, 0, 0, 1));
        source.onCompass(compass(120 * MS, Math.toRadians(60)));
        // 50 samples 20 ms apart cover about one second. A rate of -30 degrees a second about z
        // raises the heading by 30 degrees.
        for (long t = 140; t <= 1120; t += 20) {
            source.onAcc(new GeoPositionImpl(t * MS, 0, 0, 1));
            source.onGyro(new TimedPositionImpl(t * MS, 0, 0, -Math.toRadians(30)));
        }
    }

    @Test
    public void compassHeadingHasTheDeclinationOfThePlaceAdded() {
        GeoCoordinate2D stockholm = new SLCoordinate2D(59.33, 18.07);
        // The expected correction comes from the same geomagnetic model, evaluated at the same
        // place.
        double declination = Math.toRadians(new GeomagneticModel().getDeclination(59.33, 18.07, 2016, 0));
        Headings listener = new Headings();
        HeadingSource2 source = HeadingSourceFactory.INSTANCE.createHeadingSource(settings(true, 0.0), stockholm, listener);

        source.onAcc(new GeoPositionImpl(100 * MS, 0, 0, 1));
        source.onCompass(compass(120 * MS, Math.toRadians(60)));

        // Requires a declination of more than about 3 degrees, so leaving it out would exceed the
        // 1e-3 tolerance below.
        assertTrue(declination > 0.05);
        assertEquals(Math.toRadians(60) + declination, listener.last(), 1e-3);
    }

    @Test
    public void aPitchedDeviceTurnsLikeAFlatOne() {
        Headings listener = new Headings();
        HeadingSource2 source = HeadingSourceFactory.INSTANCE.createHeadingSource(settings(true, 0.0));
        source.addListener(listener);
        // Device pitched 30 degrees about its x axis: a world vector (x, y, z) reads (x, c y + s z, c z - s y).
        double s = Math.sin(Math.toRadians(30)), c = Math.cos(Math.toRadians(30));
        double mx = -Math.sin(Math.toRadians(60)) * 20, my = Math.cos(Math.toRadians(60)) * 20;

        // Gravity (0, 0, 1) in the pitched frame reads (0, s, c) by the formula above.
        source.onAcc(new GeoPositionImpl(100 * MS, 0, s, c));
        source.onCompass(new VectorPositionImpl(120 * MS, mx, c * my + s * -40, c * -40 - s * my));
        assertEquals(Math.toRadians(60), listener.last(), 1e-3);
        for (long t = 140; t <= 1120; t += 20) {
            source.onAcc(new GeoPositionImpl(t * MS, 0, s, c));
            // The world rate (0, 0, -30 degrees a second) rotated the same way gives (0, s ω, c
            // ω).
            source.onGyro(new TimedPositionImpl(t * MS, 0, s * -Math.toRadians(30), c * -Math.toRadians(30)));
        }
        // 60 + 30 = 90 degrees, the same result as the flat device.
        assertEquals(Math.toRadians(90), listener.last(), 1e-3);
    }

    @Test
    public void smallChangesAreHeldBackUntilTheThreshold() {
        Headings listener = new Headings();
        HeadingSource2 source = HeadingSourceFactory.INSTANCE.createHeadingSource(settings(true, Math.toRadians(10)));
        source.addListener(listener);

        turn(source);

        // The first report comes at once; then one each time the heading has moved 10 degrees.
        assertEquals(3, listener.headings.size());
        // Each gap between reports is at least 10 degrees. It stays below 10.7 because one 20 ms
        // sample at 30 degrees a second moves 0.6 degrees past the threshold.
        for (int i = 1; i < listener.headings.size(); i++) {
            double moved = listener.headings.get(i) - listener.headings.get(i - 1);
            assertTrue(moved >= Math.toRadians(10) && moved < Math.toRadians(10.7));
        }
    }

    @Test
    public void gyroIsIgnoredWhileDetectionIsOffAndAGapResetsToTheCompass() {
        Headings off = new Headings();
        HeadingSource2 disabled = HeadingSourceFactory.INSTANCE.createHeadingSource(settings(false, 0.0));
        disabled.addListener(off);
        turn(disabled);
        // The gyro turn was ignored, so the heading stays at the compass's 60 degrees.
        assertEquals(Math.toRadians(60), off.last(), 1e-3);

        Headings listener = new Headings();
        HeadingSource2 source = HeadingSourceFactory.INSTANCE.createHeadingSource(settings(true, 0.0));
        source.addListener(listener);
        turn(source);
        int reported = listener.headings.size();
        // Three seconds without samples: the turn is dropped and the next compass sample sets the heading again.
        source.onGyro(new TimedPositionImpl(4200 * MS, 0, 0, -Math.toRadians(30)));
        // The gyro sample after the gap produces no report.
        assertEquals(reported, listener.headings.size());
        source.onCompass(compass(4220 * MS, Math.toRadians(200)));
        // Both sides are normalized, since 200 degrees may come back as an equivalent angle in
        // another range.
        assertEquals(RecordTimes.normalizeAngle(Math.toRadians(200)), RecordTimes.normalizeAngle(listener.last()), 1e-3);
    }
}
