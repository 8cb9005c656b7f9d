/*
 * Drives a ZoneProviderServer against a MockWebServer on loopback and checks what reaches its
 * single listener. Each test queues canned responses, calls loadZones, then waits on a queue that
 * the listener fills with either a zone map or a ZoneDetectionError. The provider reads the online
 * field through the lambda it is given, so a test can switch connectivity between calls. Setup
 * points the sdk.sipsUrl property at the server, and teardown cancels loading before clearing the
 * property and stopping the server.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Zones loaded from the SDK's server on loopback through the zone provider, and its errors. */
public class ZoneProviderServerTest {
    /**
     * Random ids keep the two zones the test looks up apart from the third zone, whose id is also
     * random.
     */
    private static final String CIRCLE = UUID.randomUUID().toString();
    private static final String POLYGON = UUID.randomUUID().toString();
    private MockWebServer server;
    private boolean online = true;
    private ZoneProviderServer provider;
    /**
     * Listener callbacks may arrive on another thread, so tests block on poll with a 10 s timeout.
     * A timeout yields null, which then fails the cast or the assertion.
     */
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // This is set before the provider is built and cleared in teardown, so each test's
        // requests go to its own server port.
        System.setProperty("sdk.sipsUrl", "http://127.0.0.1:" + server.getPort());
        // The lambda reads the online field on each call rather than copying its value, which is
        // what lets tests go offline partway through.
        provider = new ZoneProviderServer(new HttpZoneRepository(new ZoneApiClient("api-key")), new CoroutineScopeWrapper(),
                () -> online, 1_800_000L);
        provider.addListener(new ZoneProviderListener() {
            @Override
            public void onError(ZoneDetectionError error) {
                results.add(error);
            }

            @Override
            public void onZonesLoaded(Map<ZoneId, Zone> zones) {
                results.add(zones);
            }
        });
    }

    @After
    public void stopServer() throws Exception {
        provider.cancelLoading();
        System.clearProperty("sdk.sipsUrl");
        server.shutdown();
    }

    /**
     * The outline is spliced in as raw members, so it must be comma-separated key/value pairs
     * without braces.
     */
    private static String zone(String id, String type, String outline) {
        String uuid = "\"" + UUID.randomUUID() + "\"";
        return "{\"type\":\"" + type + "\",\"sellarenId\":\"" + id + "\",\"externalId\":\"ext\",\"buildingId\":" + uuid
                + ",\"floorId\":\"1\",\"sliVersionId\":" + uuid + ",\"slnrVersionId\":" + uuid + ",\"active\":true," + outline + "}";
    }

    @Test
    public void theMapsZonesAreLoadedAndAnUnbuildableOutlineIsDropped() throws Exception {
        String corners = "{\"latitude\":60.0,\"longitude\":24.0},{\"latitude\":60.0001,\"longitude\":24.0},{\"latitude\":60.0001,\"longitude\":24.0002}";
        // There are three zones: a circle of radius 5, a three-corner polygon and a circle of
        // radius -1. The test expects the last one to be left out, giving a map of size 2.
        server.enqueue(new MockResponse().setBody("{\"zones\":["
                + zone(CIRCLE, "Circle", "\"latitude\":60.0,\"longitude\":24.0,\"radius\":5.0") + ","
                + zone(POLYGON, "Polygon", "\"coordinates\":[" + corners + "]") + ","
                + zone(UUID.randomUUID().toString(), "Circle", "\"latitude\":60.0,\"longitude\":24.0,\"radius\":-1.0") + "]}"));

        provider.loadZones("map-1");
        Map<?, ?> zones = (Map<?, ?>) results.poll(10, TimeUnit.SECONDS);
        assertEquals(2, zones.size());
        assertTrue(((Zone) zones.get(new ZoneId(CIRCLE))).getGeometry() instanceof CircleGeometry);
        assertTrue(((Zone) zones.get(new ZoneId(POLYGON))).getGeometry() instanceof PolygonGeometry);
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/v1/zones/map-1", request.getPath());
        assertEquals("api-key", request.getHeader("Sdk-Access-Token"));
    }

    @Test
    public void aFailingLoadReportsItsErrorAndOfflineNothingIsAsked() throws Exception {
        // The test expects a 500 response to surface as FAILED_SERVER_COMMUNICATION.
        server.enqueue(new MockResponse().setResponseCode(500));
        provider.loadZones("map-1");
        assertEquals(ZoneDetectionError.FAILED_SERVER_COMMUNICATION, results.poll(10, TimeUnit.SECONDS));

        online = false;
        provider.loadZones("map-2");
        assertEquals(ZoneDetectionError.MISSING_INTERNET_CONNECTION, results.poll(10, TimeUnit.SECONDS));
        // Only the first load reached the server; while offline, loadZones reports the error
        // without sending a request.
        assertEquals(1, server.getRequestCount());
    }

    /** A map asked for offline gets one error however often it is asked, and its zones once asked for online. */
    @Test
    public void aMapFirstAskedForOfflineIsLoadedWhenAskedForOnline() throws Exception {
        online = false;
        provider.loadZones("map-1");
        assertEquals(ZoneDetectionError.MISSING_INTERNET_CONNECTION, results.poll(10, TimeUnit.SECONDS));
        // This is a second offline ask for the same map. If it produced another error, the next
        // poll would return that error instead of the empty map, and the test would fail.
        provider.loadZones("map-1");
        online = true;
        server.enqueue(new MockResponse().setBody("{\"zones\":[]}"));
        provider.loadZones("map-1");
        assertEquals(Collections.emptyMap(), results.poll(10, TimeUnit.SECONDS));
    }

    /** After the loading is cancelled, the same map asked for again is loaded again. */
    @Test
    public void aCancelledMapIsLoadedWhenAskedForAgain() throws Exception {
        // Two responses are queued because both loads, before and after the cancel, are expected
        // to send a request.
        server.enqueue(new MockResponse().setBody("{\"zones\":[]}"));
        server.enqueue(new MockResponse().setBody("{\"zones\":[]}"));
        provider.loadZones("map-1");
        assertEquals(Collections.emptyMap(), results.poll(10, TimeUnit.SECONDS));
        provider.cancelLoading();
        provider.loadZones("map-1");
        assertEquals(Collections.emptyMap(), results.poll(10, TimeUnit.SECONDS));
    }
}
