/*
 * Runs the SDK's network clients against a local SdkServer under Robolectric: map keys download
 * and map loading, zone fetch, beacon observation upload, and a device session's start and end.
 * Each test gets a fresh server whose URL is set in the sdk.sipsUrl system property and cleared
 * afterwards, and checks either what the client returns or the requests the server recorded.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sellaren.ips.MapKey;
import com.sellaren.ips.internal.lib.dto.BeaconObservationDTO;
import com.sellaren.ips.internal.lib.dto.BeaconObservationsDTO;
import com.sellaren.ips.internal.lib.dto.BeaconV1ObservationDTO;
import com.sellaren.ips.internal.lib.dto.DeviceInfoDTO;
import com.sellaren.ips.internal.lib.dto.SessionInfoDTO;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdkserver.SdkServer;

/** The SDK's clients against the SDK server's replacement, which SdkConfig's host setting points at. */
@RunWith(RobolectricTestRunner.class)
public class SdkServerTest {
    private SdkServer server;

    @Before
    public void startServer() throws Exception {
        server = new SdkServer();
        // Set before each test body builds its clients; clearing it afterwards keeps a stopped
        // server's URL from leaking into the next test.
        System.setProperty("sdk.sipsUrl", server.getUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("sdk.sipsUrl");
        server.stop();
    }

    private List<SdkServer.Received> awaitReceived(int count) throws InterruptedException {
        // Polls every 100 ms up to 100 times, about 10 s, and returns whatever was received even
        // if fewer than count arrived, so the caller's index fails instead of hanging.
        for (int i = 0; i < 100 && server.getReceived().size() < count; i++) {
            Thread.sleep(100);
        }
        return server.getReceived();
    }

    @Test
    public void theMapKeysFileIsDownloadedThroughItsPointerInfoAndLoaded() throws Exception {
        MapRepositoryImpl repository = new MapRepositoryImpl("api-key", Collections.singletonList("small-building"), () -> true,
                new MapDataStore.Builder(RuntimeEnvironment.getApplication()).build(), new PeriodicTracker(0.0, null, 3, null));
        BlockingQueue<Object> keys = new LinkedBlockingQueue<>();
        // Key-set changes land in the queue, and poll waits up to 10 s for the reload's first one.
        repository.getKeysChanged().subscribe(keys::add);
        repository.reload(false);
        assertEquals(Collections.singletonList("small-building"), keys.poll(10, TimeUnit.SECONDS));

        GrayLogger logger = new GrayLogger(message -> { }, "test", Collections.<String, String>emptyMap());
        // Loads the map through the repository's stored data; the version id and an available
        // radio map show the downloaded file was read.
        PositioningMapData map = new MapDataSourceImpl(repository, new MapLoaderDispatcher(logger)).load("small-building");
        assertEquals("small-building-1", map.getMapInfo().getMapVersionId());
        assertTrue(map.getRadioMap().isAvailable());
    }

    @Test
    public void theMapsZonesAreLoaded() {
        Either<ZoneDetectionError, Map<ZoneId, Zone>> zones = new HttpZoneRepository(new ZoneApiClient("api-key")).fetchZones("small-building");
        // Casting to Right assumes success; an error result would fail the test with a
        // ClassCastException.
        Zone entrance = ((Map<ZoneId, Zone>) ((Either.Right<?>) zones).getValue()).get(new ZoneId("c5a13ccc-be22-4fbe-8fff-af780758685a"));
        assertEquals("entrance", entrance.getExternalId());
        assertTrue(entrance.getGeometry() instanceof CircleGeometry);
    }

    @Test
    public void beaconObservationsReachTheServer() throws Exception {
        BeaconObservationsDTO upload = new BeaconObservationsDTO(new SessionInfoDTO("small-building", "customer", "small-building-1"),
                new DeviceInfoDTO("product", "fingerprint", "HIGH", "model", "maker", "SDK", "ANDROID"), 9L,
                Arrays.<BeaconObservationDTO>asList(new BeaconV1ObservationDTO(5L, "1", "FOREGROUND", "uuid-1", 2, 3)));
        assertTrue(new BeaconObservationUploader().upload("api-key", "small-building", upload));

        // Read without awaitReceived, so the request must already be recorded by the time upload
        // returns.
        SdkServer.Received received = server.getReceived().get(0);
        assertEquals("/api/v1/beacons/small-building/observations", received.path);
        // The observation DTO's last argument, 3, reaches the server as the minor field.
        assertEquals(3, new JSONObject(received.body).getJSONArray("observations").getJSONObject(0).getInt("minor"));
    }

    @Test
    public void aDeviceSessionIsStartedAndEndedOnTheServer() throws Exception {
        DeviceInfo device = new DeviceInfo("device-1", "product", "fingerprint", "model", "maker", "HIGH", ProductType.SDK, DeviceOs.ANDROID);
        DeviceSessionReporter reporter = new DeviceSessionReporter(new CoroutineScopeWrapper(), UUID.randomUUID(), device,
                new EnabledFeatures(Collections.<Feature2>emptyList()), "15", Arrays.asList(new MapKey("small-building")), "api-key");
        reporter.start();
        // Starting posts to the sessions endpoint.
        assertEquals("/api/v1/device-sessions", awaitReceived(1).get(0).path);
        Thread.sleep(1000); // the session id comes back to the reporter as its own message

        reporter.stop();
        // The end request's path carries the session id, lowercase hex digits and dashes.
        assertTrue(awaitReceived(2).get(1).path.matches("/api/v1/device-sessions/[-0-9a-f]+/end"));
    }
}
