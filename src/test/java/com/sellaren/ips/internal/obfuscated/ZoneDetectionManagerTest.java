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
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final List<String> fetchedMaps = Collections.synchronizedList(new ArrayList<>());
    private ZoneDetectionManager manager;

    /** Zones handed to the manager at once, as a loaded repository answers; no coroutine thread is started. */
    private ZoneProvider loadedZones() {
        List<ZoneProviderListener> listeners = new ArrayList<>();
        return new ZoneProvider() {
            @Override
            public Subscription addListener(ZoneProviderListener listener) {
                listeners.add(listener);
                return null;
            }

            @Override
            public void removeListener(ZoneProviderListener listener) {
                listeners.remove(listener);
            }

            @Override
            public void cancelLoading() {
            }

            @Override
            public void loadZones(String buildingId) {
                fetchedMaps.add(buildingId);
                for (ZoneProviderListener listener : new ArrayList<>(listeners)) {
                    listener.onZonesLoaded(Collections.singletonMap(zone.getZoneId(), zone));
                }
            }
        };
    }

    private void createManager(ZoneProvider provider) {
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
        createManager(loadedZones());
        manager.start();
        manager.updateLocationAvailability(LocationAvailability.Available);
        locate(10.5, 10.5, 2.0);
        locate(10.6, 10.6, 2.0);
        assertEquals(Collections.singleton(zone), manager.getActiveZones());
        // On the border band, or too uncertain: neither entered nor left.
        locate(11.05, 10.5, 2.0);
        locate(12.0, 12.0, 6.0);
        locate(12.0, 12.0, 2.0);
        assertEquals(List.of("added lobby", "removed lobby"), events);

        locate(10.5, 10.5, 2.0);
        manager.stop();
        assertEquals(List.of("added lobby", "removed lobby", "added lobby", "removed lobby", "sessions stopped"), events);
        assertEquals(Collections.nCopies(6, "b1"), fetchedMaps);
    }

    @Test
    public void aZoneLoadThatFailsReportsItsErrorAndAStoppedManagerIgnoresData() {
        // Offline, the zone server reports the missing connection at once.
        ZoneRepository repository = mapId -> {
            fetchedMaps.add(mapId);
            return new Either.Right<>(Collections.singletonMap(zone.getZoneId(), zone));
        };
        createManager(new ZoneProviderServer(repository, new CoroutineScopeWrapper(), () -> false, 1_800_000L));
        manager.start();
        manager.updateLocationAvailability(LocationAvailability.Available);
        locate(10.5, 10.5, 2.0);
        assertEquals(List.of("error MISSING_INTERNET_CONNECTION"), events);
        assertTrue(fetchedMaps.isEmpty());

        manager.stop();
        locate(10.5, 10.5, 2.0);
        assertEquals(List.of("error MISSING_INTERNET_CONNECTION", "sessions stopped"), events);
    }
}
