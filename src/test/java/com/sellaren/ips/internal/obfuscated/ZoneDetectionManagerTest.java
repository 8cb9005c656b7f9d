package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sellaren.ips.FloorId;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.SellarenLocationSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class ZoneDetectionManagerTest {
    /** The square 10..11 degrees of latitude and longitude on floor 1; a 0.1 degree band around it is undecided. */
    private static final GeometryFilter SQUARE = new GeometryFilter() {
        @Override
        public boolean includes(SLCoordinate3D c) {
            return c.getFloorNr().getId() == 1 && within(c, 0.0);
        }

        @Override
        public boolean excludes(SLCoordinate3D c) {
            return c.getFloorNr().getId() != 1 || !within(c, 0.1);
        }

        private boolean within(SLCoordinate3D c, double margin) {
            return c.getLatitude() >= 10 - margin && c.getLatitude() <= 11 + margin
                    && c.getLongitude() >= 10 - margin && c.getLongitude() <= 11 + margin;
        }
    };

    private final Zone zone = new Zone(new ZoneId("z1"), "lobby", "b1", new FloorId("1"), "1", "1", true, SQUARE);
    private final List<String> events = new ArrayList<>();
    private final List<ZoneProviderListener> providerListeners = new ArrayList<>();
    private final List<String> requestedBuildings = new ArrayList<>();
    private ZoneDetectionManager manager;

    @Before
    public void setUp() {
        ZoneProvider provider = new ZoneProvider() {
            @Override
            public Subscription addListener(ZoneProviderListener listener) {
                providerListeners.add(listener);
                return null;
            }

            @Override
            public void removeListener(ZoneProviderListener listener) {
                providerListeners.remove(listener);
            }

            @Override
            public void cancelLoading() {
            }

            @Override
            public void loadZones(String buildingId) {
                requestedBuildings.add(buildingId);
            }
        };
        ZoneSessionHandler sessions = new ZoneSessionHandler() {
            @Override
            public void stopAll() {
                events.add("sessions stopped");
            }

            @Override
            public void applyResult(ZoneDetectionResult result) {
            }
        };
        manager = new ZoneDetectionManager(provider, sessions, null, 4, null);
        manager.addListener(new ZoneDetectionListener() {
            @Override
            public void onZoneAdded(Zone zone) {
                events.add("added " + zone.getExternalId());
            }

            @Override
            public void onZoneRemoved(Zone zone) {
                events.add("removed " + zone.getExternalId());
            }

            @Override
            public void onError(ZoneDetectionError error) {
                events.add("error " + error.name());
            }
        });
    }

    private void locate(double latitude, double longitude, double uncertainty) {
        Location location = new Location(latitude, longitude, new FloorId("1"), uncertainty,
                new SellarenLocationSource(null, null), new Date());
        manager.processZoneDetectionData(new ZoneDetectionData(location, "b1", null));
    }

    @Test
    public void aLocationEnteringAndLeavingTheZoneGivesZoneAddedAndRemoved() {
        manager.start();
        providerListeners.get(0).onZonesLoaded(Collections.singletonMap(zone.getZoneId(), zone));
        manager.updateLocationAvailability(LocationAvailability.Available);

        locate(10.5, 10.5, 2.0);
        locate(10.6, 10.6, 2.0);
        assertEquals(Collections.singleton(zone), manager.getActiveZones());
        locate(12.0, 12.0, 2.0);
        assertEquals(List.of("added lobby", "removed lobby"), events);
        assertEquals(List.of("b1", "b1", "b1"), requestedBuildings);
    }

    @Test
    public void undecidedLocationsKeepTheZoneAndStopClearsItWhileErrorsReachTheListeners() {
        manager.start();
        providerListeners.get(0).onZonesLoaded(Collections.singletonMap(zone.getZoneId(), zone));
        manager.updateLocationAvailability(LocationAvailability.Available);
        locate(10.5, 10.5, 2.0);
        // On the border band, or too uncertain: neither entered nor left.
        locate(11.05, 10.5, 2.0);
        locate(12.0, 12.0, 6.0);
        providerListeners.get(0).onError(ZoneDetectionError.FAILED_SERVER_COMMUNICATION);
        manager.stop();
        assertTrue(providerListeners.isEmpty());
        assertEquals(List.of("added lobby", "error FAILED_SERVER_COMMUNICATION", "removed lobby", "sessions stopped"), events);

        // Stopped: data is ignored.
        locate(10.5, 10.5, 2.0);
        assertEquals(4, events.size());
    }
}
