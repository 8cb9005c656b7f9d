/*
 * Runs the device-session reporter against a MockWebServer on loopback, whose URL reaches it
 * through the sdk.sipsUrl system property, and checks the HTTP requests it sends. Each test queues
 * responses in the order requests will arrive: the start request gets a session id back, and
 * refresh and end calls must then carry that id in their paths. The sleeps give the reporter time
 * to take in the session id or a previous update before the next call. The three cases are: a
 * normal start, refresh and end; a native position shortly after an IPS one, which is suppressed;
 * and a refused start, after which nothing more is sent.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sellaren.ips.AndroidLocationSource;
import com.sellaren.ips.MapKey;
import com.sellaren.ips.SellarenLocationSource;

import java.util.Arrays;
import java.util.UUID;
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

/** Device-session messages from the reporter, as the SDK's server on loopback receives them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSessionReporterTest {
    /**
     * Session id returned by the mocked start response; the refresh and end paths must contain it.
     */
    private static final String SESSION = "6f1c2a3e-0000-4000-8000-000000000001";
    private MockWebServer server;
    private DeviceSessionReporter reporter;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port, so the URL property can only be built after
        // start.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("sdk.sipsUrl", "http://127.0.0.1:" + server.getPort());
        DeviceInfo device = new DeviceInfo("device-1", "product", "fingerprint", "model", "maker", "HIGH", ProductType.SDK, DeviceOs.ANDROID);
        // Both this feature list and the map key list below hold a duplicate, and the first test
        // expects each to reach the start request as a single entry.
        EnabledFeatures features = new EnabledFeatures(Arrays.asList(Feature2.ZoneDetection.INSTANCE, Feature2.ZoneDetection.INSTANCE));
        reporter = new DeviceSessionReporter(new CoroutineScopeWrapper(), UUID.randomUUID(), device, features, "15",
                Arrays.asList(new MapKey("key-a"), new MapKey("key-a")), "api-key");
    }

    @After
    public void stopServer() throws Exception {
        // Clears the property so a later test does not point at this server's port after it shuts
        // down.
        System.clearProperty("sdk.sipsUrl");
        server.shutdown();
    }

    /**
     * Waits up to 10 s for the next request. It returns null on timeout, and the following
     * assertions then fail on the null.
     */
    private RecordedRequest next() throws InterruptedException {
        return server.takeRequest(10, TimeUnit.SECONDS);
    }

    @Test
    public void startThenAPositioningChangeThenStopReachTheServerUnderTheSessionId() throws Exception {
        // MockWebServer answers in queue order: 201 with the id for the start, then 204 for the
        // refresh and 204 for the end.
        server.enqueue(new MockResponse().setResponseCode(201).setBody("{\"deviceSessionId\":\"" + SESSION + "\"}"));
        server.enqueue(new MockResponse().setResponseCode(204));
        server.enqueue(new MockResponse().setResponseCode(204));

        reporter.start();
        RecordedRequest start = next();
        assertEquals("/api/v1/device-sessions", start.getPath());
        assertEquals("api-key", start.getHeader("Sdk-Access-Token"));
        JSONObject device = new JSONObject(start.getBody().readUtf8()).getJSONObject("deviceInfo");
        assertEquals("ANDROID", device.getString("deviceOs"));
        // Features and map keys named twice go out once.
        assertEquals(1, device.getJSONArray("features").length());
        assertEquals(1, device.getJSONArray("mapKeys").length());
        Thread.sleep(1000); // the session id comes back to the actor as its own message

        reporter.updatePositioning(new AndroidLocationSource("fused"));
        // The same source is reported twice. The total of three requests at the end shows that
        // only one refresh went out.
        reporter.updatePositioning(new AndroidLocationSource("fused"));
        RecordedRequest refresh = next();
        assertEquals("/api/v1/device-sessions/" + SESSION + "/refresh", refresh.getPath());
        assertEquals("NativePosition", new JSONObject(refresh.getBody().readUtf8()).getString("type"));
        Thread.sleep(1000);

        reporter.stop();
        assertEquals("/api/v1/device-sessions/" + SESSION + "/end", next().getPath());
        // Three requests in all: start, a single refresh, and end.
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void aNativePositionSoonAfterAnIpsOneIsNotReported() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(201).setBody("{\"deviceSessionId\":\"" + SESSION + "\"}"));
        server.enqueue(new MockResponse().setResponseCode(204));
        reporter.start();
        next();
        Thread.sleep(1000);

        String map = UUID.randomUUID().toString();
        // The second argument of DebugInformation is the map id that must reappear as mapId in the
        // refresh body.
        reporter.updatePositioning(new SellarenLocationSource(new MapKey("key-a"),
                new SellarenLocationSource.DebugInformation(UUID.randomUUID().toString(), map)));
        JSONObject ips = new JSONObject(next().getBody().readUtf8());
        assertEquals("IPSPosition", ips.getString("type"));
        assertEquals(map, ips.getString("mapId"));
        Thread.sleep(1000);

        // Within the 30 s hysteresis the switch to the platform's location goes unreported.
        reporter.updatePositioning(new AndroidLocationSource("fused"));
        // takeRequest returns null when nothing arrives within one second, which is how the test
        // shows that no refresh was sent.
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
    }

    @Test
    public void aRefusedStartLeavesNoSessionSoNothingElseIsSent() throws Exception {
        // A 500 answer to the start gives the reporter no session id. The update and the stop that
        // follow must send no request.
        server.enqueue(new MockResponse().setResponseCode(500));

        reporter.start();
        assertEquals("/api/v1/device-sessions", next().getPath());
        reporter.updatePositioning(new AndroidLocationSource("fused"));
        reporter.stop();
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
    }
}
