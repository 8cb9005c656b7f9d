/*
 * MockLocationProvider is driven by a supplier of MockPositioningEvents, a status listener, a
 * main-looper handler, a ZoneDetectionService stub that records its calls, and an optional
 * MapDataProvider. The supplier is called off the test thread. In the second test it blocks on a
 * latch while start and stop still return. The first test lets the provider take at least twelve
 * events, idling the main looper so posted updates reach the PositioningApi listener. It then
 * checks both what the listener saw and what the zone stub recorded. The second test keeps the
 * supplier blocked and checks which map failures are forwarded.
 */
package com.sellaren.ips.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.sellaren.ips.FloorId;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationSource;
import com.sellaren.ips.MapKey;
import com.sellaren.ips.PositioningApi;
import com.sellaren.ips.SellarenIPS;
import com.sellaren.ips.SellarenLocationSource;
import com.sellaren.ips.SellarenIPSError;
import com.sellaren.ips.internal.obfuscated.ErrorEvents;
import com.sellaren.ips.internal.obfuscated.ErrorSubject;
import com.sellaren.ips.internal.obfuscated.PositioningMapData;
import com.sellaren.ips.internal.obfuscated.Subscription;
import com.sellaren.ips.internal.obfuscated.Zone;
import com.sellaren.ips.internal.obfuscated.ZoneDetectionData;
import com.sellaren.ips.internal.obfuscated.ZoneDetectionListener;
import com.sellaren.ips.internal.obfuscated.ZoneDetectionService;
import com.sellaren.ips.mocking.MockLocationAvailabilityEvent;
import com.sellaren.ips.mocking.MockLocationEvent;
import com.sellaren.ips.mocking.MockLocationSourceEvent;
import com.sellaren.ips.mocking.MockPositioningEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MockLocationProviderTest {

    /** The mock positioning's updates reach a PositioningApi listener on the main looper; a repeated availability is not passed on. */
    @Test
    public void scriptedUpdatesReachTheListenerOnTheMainLooperAndAvailabilityOnlyOnChange() throws Exception {
        LocationSource source = new SellarenLocationSource(new MapKey("key"), new SellarenLocationSource.DebugInformation("v1", "m1"));
        Location location = new Location(60.1, 24.9, new FloorId("1"), 3.0, source, new Date(0));
        // The events are scripted in the order the listener is expected to see them.
        List<MockPositioningEvent> script = Arrays.asList(
                new MockLocationAvailabilityEvent(0, LocationAvailability.Available),
                new MockLocationSourceEvent(0, source),
                new MockLocationEvent(0, location),
                new MockLocationAvailabilityEvent(0, LocationAvailability.NotAvailable));
        // The count of supplier calls is the test's only view of how far the provider has read,
        // and the index taken picks the scripted event.
        AtomicInteger yielded = new AtomicInteger();
        List<String> zoneCalls = Collections.synchronizedList(new ArrayList<>());
        MockLocationProvider provider = new MockLocationProvider(() -> {
            int i = yielded.getAndIncrement();
            // After the script, NotAvailable repeats.
            return i < script.size() ? script.get(i) : new MockLocationAvailabilityEvent(1, LocationAvailability.NotAvailable);
        }, new SellarenIPS.StatusListener() { }, new MainThreadHandler(new Handler(Looper.getMainLooper())), zones(zoneCalls), null, null);
        List<String> received = new ArrayList<>();
        provider.addListener(new PositioningApi.Listener() {
            @Override
            public void onLocationUpdated(Location l) {
                // Records whether the callback ran on the main looper, so the assertion can check
                // that updates are delivered there.
                received.add("location " + l.getLatitude() + " main=" + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void onLocationAvailabilityUpdated(LocationAvailability a) {
                received.add("availability " + a);
            }

            @Override
            public void onLocationSourceUpdated(LocationSource s) {
                received.add("source " + ((SellarenLocationSource) s).getMapKey().getValue());
            }
        });

        provider.start();
        long end = System.currentTimeMillis() + 5000;
        // Loops until the supplier has been called twelve times or five seconds pass, idling the
        // main looper each round so posted updates run. Twelve is past the four scripted events,
        // so at least eight repeated NotAvailable events are taken, enough for any that were
        // passed on to show up.
        while (yielded.get() < 12 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        provider.stop();
        // The short sleep and a last idle let updates posted before stop reach the listener ahead
        // of the assertions.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();

        // Fails if the loop ended on the five-second limit.
        assertTrue(yielded.get() >= 12);
        // Only one NotAvailable appears. The final scripted one changed the availability, and each
        // repeat after it matched and was dropped.
        assertEquals(Arrays.asList("availability Available", "source key", "location 60.1 main=true", "availability NotAvailable"),
                received);
        // The last location stays the scripted one, because the availability events after it do
        // not clear it.
        assertEquals(location, provider.getLastLocation());
        // The zone service is started before anything else reaches it. It then receives Available
        // and is stopped along with the provider.
        assertEquals("start", zoneCalls.get(0));
        assertTrue(zoneCalls.contains("availability Available") && zoneCalls.contains("stop"));
    }

    /** The map data provider is started at construction; its load failures reach the status listener only while running. */
    @Test
    public void mapLoadFailuresReachTheStatusListenerUntilStop() throws Exception {
        ErrorSubject<SellarenIPSError> failures = ErrorSubject.create();
        List<String> calls = new ArrayList<>();
        MapDataProvider maps = new MapDataProvider() {
            @Override
            public PositioningMapData getMapData() {
                return null;
            }

            @Override
            public ErrorEvents<SellarenIPSError> getLoadFailures() {
                return failures;
            }

            @Override
            public void start() {
                calls.add("maps started");
            }
        };
        // The supplier waits on this latch, so no event is consumed and only the map start and the
        // status listener's calls reach the list.
        CountDownLatch blocked = new CountDownLatch(1);
        MockLocationProvider provider = new MockLocationProvider(() -> {
            try {
                blocked.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return new MockLocationAvailabilityEvent(0, LocationAvailability.NotAvailable);
        }, new SellarenIPS.StatusListener() {
            @Override
            public void onError(SellarenIPSError error) {
                calls.add("error " + error);
            }
        }, new MainThreadHandler(new Handler(Looper.getMainLooper())), zones(new ArrayList<>()), maps, null);

        // In this sequence, the failure published before start and the one after stop are not
        // forwarded. Only the no-internet failure, published between them, reaches onError.
        failures.publish(SellarenIPSError.FailedToLoadMapData);
        provider.start();
        failures.publish(SellarenIPSError.FailedToLoadMapDataDueToNoInternetConnection);
        provider.stop();
        failures.publish(SellarenIPSError.FailedToLoadMapData);
        // Releases the blocked supplier call so the provider's thread can finish.
        blocked.countDown();

        // No looper is idled before this check, so the error reaches onError during publish itself
        // and not through the main-looper handler.
        assertEquals(Arrays.asList("maps started", "error FailedToLoadMapDataDueToNoInternetConnection"), calls);
    }

    /**
     * A ZoneDetectionService stub that records start, stop, availability and zone-data calls. It
     * has no zones and returns null from addListener.
     */
    private static ZoneDetectionService zones(List<String> calls) {
        return new ZoneDetectionService() {
            @Override
            public Subscription addListener(ZoneDetectionListener listener) {
                return null;
            }

            @Override
            public void removeListener(ZoneDetectionListener listener) {
            }

            @Override
            public Set<Zone> getActiveZones() {
                return Collections.emptySet();
            }

            @Override
            public void updateLocationAvailability(LocationAvailability availability) {
                calls.add("availability " + availability);
            }

            @Override
            public void processZoneDetectionData(ZoneDetectionData data) {
                calls.add("zone data");
            }

            @Override
            public void start() {
                calls.add("start");
            }

            @Override
            public void stop() {
                calls.add("stop");
            }
        };
    }
}
