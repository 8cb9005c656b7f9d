/*
 * Drives ZoneDetectionManager with locations near one square zone on floor 1 and records listener
 * events and building loads as strings. One provider answers loadZones at once with the zone; the
 * other is a ZoneProviderServer whose connectivity check says offline. Each test starts the
 * manager, marks location available, and sends location data in order; events and fetchedMaps are
 * then compared whole.
 */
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
    private static final FloorNr FIRST = new FloorNr(1);
    private static final ZoneId LOBBY = new ZoneId("z1");

    /** About 111 m by 76 m on floor 1; a point within 2 m outside its edges is neither in nor out. */
    private static final PolygonGeometry POLYGON = new PolygonGeometry(LOBBY, List.of(
            new SLCoordinate3D(47.0, 8.0, FIRST), new SLCoordinate3D(47.0, 8.001, FIRST),
            new SLCoordinate3D(47.001, 8.001, FIRST), new SLCoordinate3D(47.001, 8.0, FIRST)), 1.0, 2.0);

    /**
     * External id "lobby" is what the events name; building "b1" matches the data sent by
     * locate().
     */
    private final Zone zone = new Zone(LOBBY, "lobby", "b1", new FloorId("1"), "1", "1", true, POLYGON);
    /**
     * Synchronized because ZoneProviderServer may add to these lists from another thread.
     */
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
                // A copy of the list, so a listener that removes itself while being called does
                // not break the loop.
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
        // Built with the null and 4 arguments as they stand; the sessions stub only records
        // stopAll.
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
        // Always floor "1" at the current time; the uncertainty is the third argument.
        Location location = new Location(latitude, longitude, new FloorId("1"), uncertainty,
                new SellarenLocationSource(null, null), new Date());
        // Every call is sent for building "b1".
        manager.processZoneDetectionData(new ZoneDetectionData(location, "b1", null));
    }

    @Test
    public void aLocationEnteringAndLeavingTheZoneGivesZoneAddedAndRemoved() {
        createManager(loadedZones());
        manager.start();
        manager.updateLocationAvailability(LocationAvailability.Available);
        // The first point inside adds the zone; the second one inside adds nothing.
        locate(47.0005, 8.0005, 2.0);
        locate(47.0006, 8.0006, 2.0);
        assertEquals(Collections.singleton(zone), manager.getActiveZones());
        // On the border band, or too uncertain: neither entered nor left.
        locate(47.001005, 8.0005, 2.0);
        locate(47.003, 8.003, 6.0);
        // The same point outside with uncertainty 2 removes the zone.
        locate(47.003, 8.003, 2.0);
        assertEquals(List.of("added lobby", "removed lobby"), events);

        locate(47.0005, 8.0005, 2.0);
        manager.stop();
        // Stopping removes the active zone first and then stops the sessions.
        assertEquals(List.of("added lobby", "removed lobby", "added lobby", "removed lobby", "sessions stopped"), events);
        // Six located points, six loads of "b1", so each data point asks the provider for its
        // building.
        assertEquals(Collections.nCopies(6, "b1"), fetchedMaps);
    }

    @Test
    public void aZoneLoadThatFailsReportsItsErrorAndAStoppedManagerIgnoresData() {
        // Offline, the zone server reports the missing connection at once.
        ZoneRepository repository = mapId -> {
            fetchedMaps.add(mapId);
            return new Either.Right<>(Collections.singletonMap(zone.getZoneId(), zone));
        };
        // The connectivity check always answers false.
        createManager(new ZoneProviderServer(repository, new CoroutineScopeWrapper(), () -> false, 1_800_000L));
        manager.start();
        manager.updateLocationAvailability(LocationAvailability.Available);
        locate(47.0005, 8.0005, 2.0);
        assertEquals(List.of("error MISSING_INTERNET_CONNECTION"), events);
        // Offline, the repository is never asked for zones.
        assertTrue(fetchedMaps.isEmpty());

        manager.stop();
        locate(47.0005, 8.0005, 2.0);
        // Stopping adds only "sessions stopped", with no zone active, and data after stop adds
        // nothing.
        assertEquals(List.of("error MISSING_INTERNET_CONNECTION", "sessions stopped"), events);
    }
}
