package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class NavigationControllerTest {
    private static final File MAP = new File("stubs/sdk-server/map/small-building/building.slr");
    private static final long SECOND = 1_000_000_000L;

    private static final class Locations implements PositioningSessionListener {
        final List<SLCoordinate3D> locations = new ArrayList<>();
        final List<LocationStatus> statuses = new ArrayList<>();
        boolean ready;

        @Override
        public void onSettingsChanged(RadioSettings2 settings) {
        }

        @Override
        public void onReady() {
            ready = true;
        }

        @Override
        public void onLocation(SLCoordinate3D location, double uncertainty, LocationStatus status, MeasurementSource source,
                               AvailabilityState availability, double heading, MotionState motion, LocationSource2 locationSource,
                               PositionVariabilityState variability) {
            locations.add(location);
            statuses.add(status);
        }

        @Override
        public void onNavFilterEstimate(NavFilterHeadingEstimate estimate) {
        }

        @Override
        public void onTimeOffset(double timeOffset) {
        }

        @Override
        public void onMotionType(MotionState state) {
        }
    }

    private final PositioningMapData map;
    private final NetworkMap networkMap;

    public NavigationControllerTest() throws Exception {
        map = new MapLoaderDispatcher(new GrayLogger(message -> { }, "test", Collections.<String, String>emptyMap()))
                .load(MAP).getMapData().getMap(new Identifier("small-building"));
        networkMap = map.getBuildingMap().getNetworkMap();
    }

    /** A scan hearing every beacon as the radio map has it at the position. */
    private ScanSnapshot scanAt(GridPoint position, long timeNanos) {
        List<Measurement> measurements = new ArrayList<>();
        RadioMapSource radioMap = map.getQuantityFilter();
        for (Map.Entry<BeaconIdentifier, Double> level
                : radioMap.likelihoodsFor(position, new ArrayList<>(radioMap.getRadioIds()), false).entrySet()) {
            measurements.add(TestSettings.of(Measurement.class, "getPoint", level.getKey(), "getConfidence", level.getValue(),
                    "getOrigin", BeaconType.BLE_IBEACON, "getTimeNanos", timeNanos, "isValid", true));
        }
        return TestSettings.of(ScanSnapshot.class, "getSourceType", SourceType.BLE, "getMeasurements", measurements,
                "getTimeNanos", timeNanos, "getTime", 1_700_000_000_000L + timeNanos / 1_000_000);
    }

    private XyfMetricPoint last(Locations listener) {
        return networkMap.toInternal(listener.locations.get(listener.locations.size() - 1));
    }

    @Test
    public void beaconScansLocateTheNavFilterOnItsLinkAndFloorAndConfirmTheLocation() {
        RadioSettings2 settings = new RadioSettings2();
        settings.getSettingsByKey().get("navFilterModule").setValueFromJson("\"PRESSURE_V1\"");
        Locations listener = new Locations();
        NavigationController controller = new NavigationController(listener,
                new NavFilterFactory(false, new DeviceConfiguration(DeviceOs.ANDROID, true, true, true, false)),
                map, true, settings, TestSettings.of(LocationSource2.class), null);
        assertTrue(listener.ready);

        GridPoint corridor = new GridPoint(new LinkId(2), 4.0);
        for (int i = 1; i <= 5; i++) {
            controller.feedBleScan(scanAt(corridor, i * SECOND));
        }
        XyfMetricPoint found = last(listener);
        assertEquals(LocationStatus.CONFIRMED, listener.statuses.get(listener.statuses.size() - 1));
        assertEquals(new FloorNr(0), found.getFloorNr());
        assertEquals(10.0, found.getX(), 1.5);
        assertEquals(4.0, found.getY(), 1.5);
    }
}
