/*
 * Exercises the radio scan buffers and filters on hand-built measurements of three beacons: a
 * top-N buffer with expiry and RSSI floor, two buffers that pad short scans, jump and ceiling
 * rejection against the previous scan, its time-scaled variant, and a windowed percentile
 * estimator. Each filter keeps state between calls, so every test feeds scans in time order and
 * checks the beacons returned, in order, after each one.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class RadioScanFilterTest {
    private static final BeaconIdentifier A = BeaconIdentifier.parse("AA:BB:CC:DD:EE:01");
    private static final BeaconIdentifier B = BeaconIdentifier.parse("AA:BB:CC:DD:EE:02");
    private static final BeaconIdentifier C = BeaconIdentifier.parse("AA:BB:CC:DD:EE:03");
    private static final long SECOND = 1_000_000_000L;

    @Test
    public void topNKeepsTheStrongestOfTheLastSecondsAndDropsExpiredAndWeakBeacons() throws Exception {
        TopNRadioScanFilter filter = new TopNRadioScanFilter(buffering("5", "-90", "2", "0"));
        // Settings here are a 5 s expiry, a -90 floor, the 2 strongest kept and no minimum scan
        // size; the first scan returns both beacons, B at -95 included.
        assertEquals(Arrays.asList(A, B), ids(filter.buffer(Arrays.asList(rssi(A, -60, 0), rssi(B, -95, 0)), 0)));
        // B is below the floor: it came back with its own scan, and is dropped before the next.
        assertEquals(Arrays.asList(A, C), ids(filter.buffer(Arrays.asList(rssi(C, -70, 1)), SECOND)));
        // At 7 s, A and C, last heard at 0 s and 1 s, are older than the 5 s expiry, so only the
        // new B is left.
        assertEquals(Arrays.asList(B), ids(filter.buffer(Arrays.asList(rssi(B, -80, 7)), 7 * SECOND)));
    }

    @Test
    public void fillBuffersPadAScanUpToTheirCountWithTheStrongestOrTheFirstBufferedBeacons() throws Exception {
        RadioSettings2 settings = buffering("5", "-100", "0", "2");
        RadioMeasurementBuffer strongest = new FillWithStrongestBuffer(settings);
        RadioMeasurementBuffer first = new FillWithRandomBuffer(settings);
        List<Measurement> scan = Arrays.asList(rssi(A, -80, 0), rssi(B, -60, 0), rssi(C, -70, 0));
        assertEquals(Arrays.asList(A, B, C), ids(strongest.buffer(scan, 0)));
        // Fed the same first scan so both buffers hold the same beacons before the one-beacon
        // scan.
        first.buffer(scan, 0);

        // C alone is short of the minimum of 2, so this buffer adds B, the strongest buffered
        // level at -60.
        assertEquals(Arrays.asList(C, B), ids(strongest.buffer(Arrays.asList(rssi(C, -75, 1)), SECOND)));
        // This one pads with A, the first beacon of the buffered scan, rather than the strongest.
        assertEquals(Arrays.asList(C, A), ids(first.buffer(Arrays.asList(rssi(C, -75, 1)), SECOND)));
    }

    @Test
    public void rejectionFiltersDropLevelsAboveTheThresholdAndJumpsFromTheLastScan() throws Exception {
        RadioSettings2 settings = new RadioSettings2();
        settings.getSettingsByKey().get("outlierRejectionMaxThreshold").setValueFromJson("-30");
        settings.getSettingsByKey().get("outlierRejectionMaxPosDiffThreshold").setValueFromJson("10");
        settings.getSettingsByKey().get("outlierRejectionMaxNegDiffThreshold").setValueFromJson("-10");
        RadioScanFilter filter = new RadioScanFilter(settings);
        // The first scan only records the levels that the next scan's jumps are measured from.
        filter.filter(Arrays.asList(rssi(A, -60, 0), rssi(B, -60, 0)));
        // A falls 5 dB, inside -10 to 10; B rises 20 dB, beyond 10; C at -20 lies above the -30
        // ceiling; so only A passes.
        assertEquals(Arrays.asList(A), ids(filter.filter(Arrays.asList(rssi(A, -65, 1), rssi(B, -40, 1), rssi(C, -20, 1)))));

        // The allowed jump grows with the time since the beacon was last seen.
        TimeBasedScanFilter timed = new TimeBasedScanFilter(settings);
        timed.filter(Arrays.asList(rssi(A, -60, 0), rssi(B, -60, 0)));
        // At 1.3 s, A's rise of 12 dB is dropped while B's rise of 8 dB is kept.
        assertEquals(Arrays.asList(B), ids(timed.filter(Arrays.asList(rssi(A, -48, 1.3), rssi(B, -52, 1.3)))));
        // At 4.3 s B's -20 is above the -30 ceiling, while A's rise now passes.
        assertEquals(Arrays.asList(A), ids(timed.filter(Arrays.asList(rssi(A, -37, 4.3), rssi(B, -20, 4.3)))));
    }

    @Test
    public void trackedPercentilesKeepOnlyTrackedBeaconsInsideTheWindow() {
        TrackedPercentileEstimator estimator = new TrackedPercentileEstimator(new HashSet<>(Arrays.asList(A, B)), 10.0);
        estimator.addScans(Arrays.asList(rssi(A, -60, 100), rssi(C, -50, 100)), 100.0);
        estimator.addScans(Arrays.asList(rssi(A, -70, 105)), 105.0);
        // At 111 s the scan from 100 s is 11 s old, past the 10 s window, so A keeps only -70 and
        // -80 and B its -65; C is never tracked.
        estimator.addScans(Arrays.asList(rssi(A, -80, 111), rssi(B, -65, 111)), 111.0);

        Map<BeaconIdentifier, Double> highest = new HashMap<>();
        highest.put(A, -70.0);
        highest.put(B, -65.0);
        assertEquals(highest, estimator.getPercentiles(1.0));
        assertEquals(-80.0, estimator.getPercentileFor(A, 0.0), 0.0);
        assertNull(estimator.getPercentileFor(C, 0.5));
        // A percentile outside 0 to 1 is refused.
        assertThrows(IllegalArgumentException.class, () -> estimator.getPercentileFor(A, 1.5));
    }

    private static List<BeaconIdentifier> ids(List<Measurement> measurements) {
        List<BeaconIdentifier> ids = new ArrayList<>();
        for (Measurement measurement : measurements) {
            ids.add(measurement.getPoint());
        }
        return ids;
    }

    /**
     * Anonymous measurement whose getConfidence returns the level and whose time is given both in
     * seconds and in nanoseconds.
     */
    private static Measurement rssi(BeaconIdentifier id, double rssi, double timeSeconds) {
        return new Measurement() {
            public long getTimeNanos() { return (long) (timeSeconds * SECOND); }
            public BeaconType getOrigin() { return id.getType(); }
            public TxPowerLevel getType() { return TxPowerLevel.UNDEFINED; }
            public boolean isValid() { return true; }
            public double getTimeSeconds() { return timeSeconds; }
            public BeaconIdentifier getPoint() { return id; }
            public double getConfidence() { return rssi; }
        };
    }

    private static RadioSettings2 buffering(String expirySeconds, String rssiFloor, String strongest, String minScanSize) throws Exception {
        RadioSettings2 settings = new RadioSettings2();
        settings.getSettingsByKey().get("radioScanBufferTimeThresholdInSeconds_android").setValueFromJson(expirySeconds);
        settings.getSettingsByKey().get("radioScanBufferMinRssi_android").setValueFromJson(rssiFloor);
        settings.getSettingsByKey().get("radioScanBufferNumberOfStrongestMeasurements_android").setValueFromJson(strongest);
        settings.getSettingsByKey().get("radioScanBufferMinScanSize_android").setValueFromJson(minScanSize);
        return settings;
    }
}
