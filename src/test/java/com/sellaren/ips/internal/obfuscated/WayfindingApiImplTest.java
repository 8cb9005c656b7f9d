/*
 * Copies a map file from the stubs directory into the app's cache dir and stores it in a
 * MapDataCache under MAP_KEY, then builds WayfindingApiImpl with a positioning API that has no
 * location. at() turns metres east and north of BASE into latitude and longitude on a floor, so
 * destinations and starts are given in the building's metric layout. One test follows a path
 * across two floors; the other checks refusals.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.sellaren.ips.FloorId;
import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationCoordinates;
import com.sellaren.ips.MapKey;
import com.sellaren.ips.Path;
import com.sellaren.ips.PathSegment;
import com.sellaren.ips.PositioningApi;
import com.sellaren.ips.WayfindingApi;
import com.sellaren.ips.exceptions.WayfindingException;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Wayfinding on the small building's network, kept in the map data cache as a download would keep
 * it: two floors joined by stairs.
 */
@RunWith(RobolectricTestRunner.class)
public class WayfindingApiImplTest {
    /**
     * The metric origin; every at() point is an offset in metres from it.
     */
    private static final GeoCoordinate2D BASE = new GeoCoordinate2D(59.3293, 18.0686);
    private static final MapKey MAP_KEY = new MapKey("small-building");
    private WayfindingApi wayfinding;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MapDataCache cache = new MapDataCache(new MapDataStore.Builder(context).build(), LogFactory.getGrayLogger());
        File downloaded = new File(context.getCacheDir(), "building.slrt1");
        // Read from a path relative to the working directory, and copied so the cache stores its
        // own file.
        Files.copy(new File("stubs/sdk-server/map/small-building/building.slrt1").toPath(), downloaded.toPath());
        // Stored under the key's string value, which is how sessions for MAP_KEY find the map.
        cache.store(MAP_KEY.getValue(), downloaded);
        // startSessionTo without a key uses this single map, as the first test shows.
        wayfinding = new WayfindingApiImpl(noLocation(), Collections.singletonList(MAP_KEY), cache);
    }

    private static LocationCoordinates at(double x, double y, String floor) {
        // x and y are metres from BASE, converted before the floor is attached.
        GeoCoordinate2D coordinate = GeoRef.metric2LongLat(new XyMetricPoint(x, y), BASE);
        return new LocationCoordinates(coordinate.getLatitude(), coordinate.getLongitude(), new FloorId(floor));
    }

    /** From the ground floor up the stairs to a point on the first floor: each segment starts where the one before ends. */
    @Test
    public void findsThePathToACoordinateOnAnotherFloor() throws Exception {
        LocationCoordinates start = at(1, 0.5, "0");
        LocationCoordinates destination = at(0.5, 4, "1");

        Path path = wayfinding.startSessionTo(destination).findPathFrom(start);

        List<PathSegment> segments = path.getSegments();
        // The first segment must start at the given start exactly, not just close to it.
        assertEquals(start, segments.get(0).getStartCoordinates());
        for (int i = 1; i < segments.size(); i++) {
            assertEquals(segments.get(i - 1).getEndCoordinates(), segments.get(i).getStartCoordinates());
        }
        LocationCoordinates end = segments.get(segments.size() - 1).getEndCoordinates();
        // The last segment ends on floor "1", within 1e-9 degrees of the destination.
        assertEquals("1", end.getFloorId().getValue());
        assertEquals(destination.getLatitude(), end.getLatitude(), 1e-9);
        assertEquals(destination.getLongitude(), end.getLongitude(), 1e-9);
        // 0.5 onto the corridor, 9 to its end, 8 to the stairs, 4 up them, 10 and 8 along the first floor, 0.5 off it.
        assertEquals(40.0, path.getTotalLength(), 1e-3);
    }

    /** A map key with no map kept, or a coordinate without a floor, gives no path. */
    @Test
    public void refusesAMapNotKeptOrACoordinateWithoutFloor() {
        LocationCoordinates destination = at(0.5, 4, "1");
        // No map is stored under "other", so finding a path fails.
        assertThrows(WayfindingException.class,
                () -> wayfinding.startSessionTo(destination, new MapKey("other")).findPathFrom(at(1, 0.5, "0")));
        // A start without a floor is refused even on the stored map.
        assertThrows(WayfindingException.class,
                () -> wayfinding.startSessionTo(destination).findPathFrom(new LocationCoordinates(59.3293, 18.0686, null)));
    }

    private static PositioningApi noLocation() {
        // Every getter answers null or NotAvailable, and addListener gives no subscription;
        // finding paths from explicit coordinates works without a location.
        return new PositioningApi() {
            @Override
            public com.sellaren.ips.Subscription addListener(Listener listener) {
                return null;
            }

            @Override
            public Location getLastLocation() {
                return null;
            }

            @Override
            public Heading getLastHeading() {
                return null;
            }

            @Override
            public LocationAvailability getLastLocationAvailability() {
                return LocationAvailability.NotAvailable;
            }

            @Override
            public Integer getFloorNr(FloorId floorId) {
                return null;
            }
        };
    }
}
