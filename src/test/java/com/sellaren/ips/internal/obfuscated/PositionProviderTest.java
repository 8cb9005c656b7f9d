/*
 * A position provider on the system clock reports batches through a listener that only records
 * them in a list. The test feeds scans through the provider's BLE listener and changes its
 * settings through its location listener, so the order of scans and settings changes decides what
 * is recorded.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The session's position provider runs a motion tracker only while the settings enable it; the tracker batches BLE scans. */
public class PositionProviderTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private final List<BleMeasurementBatch> batches = new ArrayList<>();

    /**
     * An empty scan whose nanosecond time is the millisecond time times 10⁶.
     */
    private static ScanSnapshot bleScan(long timeMs) {
        return new AndroidBleScanMeasurement(new LogRecordTime(timeMs, timeMs * 1_000_000L), Collections.emptyList(),
            Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
    }

    private PositionProviderImpl provider() {
        PositionProviderImpl provider = new PositionProviderImpl(new SystemTimeProvider());
        provider.addListener(new PositionEventListener() {
            public void onScan(BleMeasurementBatch scan) { batches.add(scan); }
            public void onMotionChange(ForkliftMotionChange motionChange) { }
            public void onStillMeasure(StillMeasure stillMeasure) { }
            public void onVerticalAxisUpdate(VerticalAxisUpdate verticalAxisUpdate) { }
        });
        return provider;
    }

    /** Scans are dropped until settings enable tracking and again after they disable it; an AndroidBleScan is never batched. */
    @Test
    public void scansReachListenersOnlyWhileTrackingIsEnabled() {
        PositionProviderImpl provider = provider();
        // No settings have arrived yet, so this scan is dropped.
        provider.getBleListener().onBleScan(bleScan(1000L));
        assertTrue(batches.isEmpty());

        RadioSettings2 settings = new RadioSettings2();
        // Default settings are enough to turn tracking on: the next scan is batched.
        provider.getLocationListener().onSettingsChanged(settings);
        provider.getBleListener().onBleScan(bleScan(2000L));
        provider.getBleListener().onBleScan(new AndroidBleScan(0L, Collections.emptyList(), Collections.emptyList()));
        // Of the two scans, only the first counts toward this single batch.
        assertEquals(1, batches.size());

        // Turning step detection off disables tracking, so the scan that follows is dropped.
        settings.getSettingsByKey().get("useStepDetect").setValue(false);
        provider.getLocationListener().onSettingsChanged(settings);
        provider.getBleListener().onBleScan(bleScan(3000L));
        assertEquals(1, batches.size());
    }
}
