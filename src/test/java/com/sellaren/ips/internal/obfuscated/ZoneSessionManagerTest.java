/*
 * Feeds detection results into a ZoneSessionManager and reads the events it posts to a
 * MockWebServer on loopback. Each apply call passes inside and outside sets, and nextEvent waits
 * up to 10 s for the next recorded request, checks its path and token, and parses its body. An
 * entry followed by an exit should post exactly two events that share a session id and count up
 * from 0. Nothing should be posted while the online lambda returns false.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sellaren.ips.FloorId;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Zone session events as the SDK's server on loopback receives them. */
@RunWith(RobolectricTestRunner.class)
public class ZoneSessionManagerTest {
    private MockWebServer server;
    private boolean online = true;
    private ZoneSessionManager manager;
    /**
     * The filter includes every coordinate and excludes none. The tests never rely on geometry,
     * because they put the zone into the result sets themselves.
     */
    private final Zone zone = new Zone(new ZoneId("zone-1"), "ext-1", "building-1", new FloorId("1"), "sli", "slnr", true,
            new GeometryFilter() {
                @Override
                public boolean includes(SLCoordinate3D coordinate) {
                    return true;
                }

                @Override
                public boolean excludes(SLCoordinate3D coordinate) {
                    return false;
                }
            });

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("sdk.sipsUrl", "http://127.0.0.1:" + server.getPort());
        manager = new ZoneSessionManager(new CoroutineScopeWrapper(), () -> online, new ZoneApiClient("api-key"));
    }

    @After
    public void stopServer() throws Exception {
        manager.stopAll();
        System.clearProperty("sdk.sipsUrl");
        server.shutdown();
    }

    private void apply(Set<Zone> inside, Set<Zone> outside) {
        // The third set of the result is always empty here.
        manager.applyResult(new ZoneDetectionResult(inside, outside, Collections.<Zone>emptySet()));
    }

    private JSONObject nextEvent() throws Exception {
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        // Events go under the zone's building id, building-1, not under its zone id.
        assertEquals("/api/v1/zones/building-1/events", request.getPath());
        assertEquals("api-key", request.getHeader("Sdk-Access-Token"));
        return new JSONObject(request.getBody().readUtf8());
    }

    @Test
    public void enteringAndLeavingAZonePostsOneSessionsEnteredThenExited() throws Exception {
        // Two 201 replies are queued, one for the Entered post and one for the Exited post.
        server.enqueue(new MockResponse().setResponseCode(201));
        server.enqueue(new MockResponse().setResponseCode(201));

        apply(Collections.singleton(zone), Collections.<Zone>emptySet());
        apply(Collections.singleton(zone), Collections.<Zone>emptySet()); // already inside: no new session
        JSONObject entered = nextEvent();
        assertEquals("Entered", entered.getString("type"));
        assertEquals("zone-1", entered.getString("zoneId"));
        assertEquals(0, entered.getInt("eventSequence"));

        apply(Collections.<Zone>emptySet(), Collections.singleton(zone));
        JSONObject exited = nextEvent();
        assertEquals("Exited", exited.getString("type"));
        // The exit belongs to the same session as the entry, and its sequence number follows on
        // from 0 to 1.
        assertEquals(entered.getString("sessionId"), exited.getString("sessionId"));
        assertEquals(1, exited.getInt("eventSequence"));
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void nothingIsPostedWhileOffline() throws Exception {
        online = false;
        apply(Collections.singleton(zone), Collections.<Zone>emptySet());
        apply(Collections.<Zone>emptySet(), Collections.singleton(zone));
        // After 1 s with no request, takeRequest gives null, which is the pass condition.
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
    }
}
