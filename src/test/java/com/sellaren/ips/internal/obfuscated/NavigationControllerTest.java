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
        RadioMapSource radioMap = map.getRadioMap();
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

    /** A controller on the small map with the given nav filter module, on a device with a barometer. */
    private NavigationController controller(Locations listener, String navFilterModule) {
        RadioSettings2 settings = new RadioSettings2();
        settings.getSettingsByKey().get("navFilterModule").setValueFromJson("\"" + navFilterModule + "\"");
        return new NavigationController(listener,
                new NavFilterFactory(false, new DeviceConfiguration(DeviceOs.ANDROID, true, true, true, true)),
                map, true, settings, TestSettings.of(LocationSource2.class), null);
    }

    /** Five scans a second apart on link 2, 4 m north of its start, with the barometer steady. */
    private void settleInTheCorridor(NavigationController controller) {
        for (int i = 1; i <= 5; i++) {
            controller.feedBleScan(scanAt(new GridPoint(new LinkId(2), 4.0), i * SECOND));
            controller.feedPressure(new TimeSampleImpl(i * SECOND, 1013.25));
        }
    }

    /** Where the walk is after the given metres: north up link 2 from 4 m, up the stairs (link 3), then west along link 4. */
    private static GridPoint walkedTo(double metres) {
        if (metres < 4.0) {
            return new GridPoint(new LinkId(2), 4.0 + metres);
        }
        return metres < 8.0 ? new GridPoint(new LinkId(3), metres - 4.0) : new GridPoint(new LinkId(4), metres - 8.0);
    }

    /**
     * That walk at a metre a second after settling, sampled at 50 Hz: two steps a second (the accelerometer's
     * swing in g), the gyro turning west at the stairs' top, the barometer falling 0.12 hPa a metre climbed,
     * and a scan each second where the walk is.
     */
    private void walk(NavigationController controller, double seconds) {
        for (int i = 1; i <= seconds * 50; i++) {
            long time = 5 * SECOND + i * 20_000_000L;
            double metres = i * 0.02;
            controller.feedAccelerometer(new GeoPositionImpl(time, 0.0, 0.0, 1.0 + 0.4 * Math.sin(4 * Math.PI * metres)));
            controller.feedDeadReckoning(time, metres >= 8.0 && metres < 8.0 + Math.PI / 2 ? -1.0 : 0.0, 0.02);
            if (i % 10 == 0) {
                controller.feedPressure(new TimeSampleImpl(time, 1013.25 - 0.12 * Math.max(0.0, Math.min(4.0, metres - 4.0))));
            }
            if (i % 50 == 0) {
                controller.feedBleScan(scanAt(walkedTo(metres), time));
            }
        }
    }

    @Test
    public void beaconScansLocateTheNavFilterOnItsLinkAndFloorAndConfirmTheLocation() {
        Locations listener = new Locations();
        NavigationController controller = controller(listener, "PRESSURE_V1");
        assertTrue(listener.ready);

        settleInTheCorridor(controller);
        XyfMetricPoint found = last(listener);
        assertEquals(LocationStatus.CONFIRMED, listener.statuses.get(listener.statuses.size() - 1));
        assertEquals(new FloorNr(0), found.getFloorNr());
        assertEquals(10.0, found.getX(), 1.5);
        assertEquals(4.0, found.getY(), 1.5);
    }

    /**
     * The particle nav filter and the default module's filter both follow the walk up the stairs to floor 1 and
     * west along link 4. The particle nav filter's steps carry its location along the heading, so it keeps up
     * with the walk, which ends 2 m east of link 4's end; steps in random directions leave it metres behind.
     * The filters draw at random, so each walks four times and the mean of where they end is judged.
     */
    @Test
    public void stepsHeadingPressureAndScansUpTheStairsTakeTheLocationToTheUpperFloor() {
        String[] modules = {"PRESSURE_V1", "ORIGINAL"};
        double[] furthestEast = {3.3, 8.5};
        for (int m = 0; m < modules.length; m++) {
            double x = 0.0;
            for (int walks = 0; walks < 4; walks++) {
                Locations listener = new Locations();
                NavigationController controller = controller(listener, modules[m]);
                settleInTheCorridor(controller);
                walk(controller, 16.0);
                XyfMetricPoint found = last(listener);
                assertEquals(modules[m], new FloorNr(1), found.getFloorNr());
                assertEquals(modules[m], 12.0, found.getY(), 1.0);
                x += found.getX() / 4;
            }
            assertTrue(modules[m] + " x " + x, x < furthestEast[m]);
        }
    }
}
