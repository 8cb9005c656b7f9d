/*
 * Checks the SDK's HTTP clients end to end against a MockWebServer bound to loopback. Each test
 * queues canned responses, calls a client, then reads back what the server recorded to check the
 * method, path, headers and JSON body. Clients built without a URL reach the server through the
 * sdk.sipsUrl system property. startServer sets that property before every test and stopServer
 * clears it afterwards. Refusals are checked in two forms: thrown as HttpStatusException, or
 * returned as a false upload result.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sellaren.ips.internal.lib.dto.BeaconModeDTO;
import com.sellaren.ips.internal.lib.dto.BeaconObservationDTO;
import com.sellaren.ips.internal.lib.dto.BeaconObservationsDTO;
import com.sellaren.ips.internal.lib.dto.BeaconSettingStatusEnumDTO;
import com.sellaren.ips.internal.lib.dto.BeaconSettingStatusesDTO;
import com.sellaren.ips.internal.lib.dto.BeaconV1ObservationDTO;
import com.sellaren.ips.internal.lib.dto.BeaconV2ObservationDTO;
import com.sellaren.ips.internal.lib.dto.DeviceInfoDTO;
import com.sellaren.ips.internal.lib.dto.MapKeyPointerInfoWithUrlsDTO;
import com.sellaren.ips.internal.lib.dto.SessionInfoDTO;

import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK's HTTP clients against a server on loopback that SdkConfig's host setting points at. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientsTest {
    /**
     * A fresh server for every test, so requests recorded by one test never show up in another.
     */
    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("sdk.sipsUrl", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() throws Exception {
        // System properties are shared across the whole JVM, so the URL is cleared before shutdown
        // to keep later tests from inheriting a dead port.
        System.clearProperty("sdk.sipsUrl");
        server.shutdown();
    }

    @Test
    public void beaconObservationsArePostedToTheMapWithTheKeyAndSdkVersion() throws Exception {
        // The status is 201 rather than 200, so the assertTrue on the upload only holds if the
        // uploader accepts any 2xx status.
        server.enqueue(new MockResponse().setResponseCode(201));
        BeaconObservationDTO v1 = new BeaconV1ObservationDTO(5L, "1", "FOREGROUND", "uuid-1", 2, 3);
        // Two of the four setting statuses are null. The fourth, DISABLED, comes back under the
        // "transmitter" key, which shows the positional mapping of BeaconSettingStatusesDTO.
        BeaconObservationDTO v2 = new BeaconV2ObservationDTO(5L, "1", "FOREGROUND", "0001.0002", BeaconModeDTO.ACTIVATED_MODE, 37,
                new BeaconSettingStatusesDTO(BeaconSettingStatusEnumDTO.ENABLED, null, null, BeaconSettingStatusEnumDTO.DISABLED),
                1.5, -70.0, -59.0, "BLE");
        BeaconObservationsDTO upload = new BeaconObservationsDTO(new SessionInfoDTO("map-1", "customer", "version-1"),
                new DeviceInfoDTO("product", "fingerprint", "HIGH", "model", "maker", "SDK", "ANDROID"), 9L, Arrays.asList(v1, v2));

        // upload reports success as a boolean instead of throwing. The key and map id go in
        // separately from the payload.
        assertTrue(new BeaconObservationUploader().upload("key-1", "map-1", upload));

        // takeRequest blocks until the request arrives. One request is expected for each queued
        // response.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/api/v1/beacons/map-1/observations", request.getPath());
        // The access key travels in a header and the map id in the path, never in the body.
        assertEquals("key-1", request.getHeader("Sdk-Access-Token"));
        assertEquals("Android 7.0.1", request.getHeader("X-SDK-Version"));
        // The third SessionInfoDTO argument is serialized as mapVersionId and the last
        // DeviceInfoDTO argument as deviceOs.
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("version-1", body.getJSONObject("sessionInfo").getString("mapVersionId"));
        assertEquals("ANDROID", body.getJSONObject("deviceInfo").getString("deviceOs"));
        assertEquals(3, body.getJSONArray("observations").getJSONObject(0).getInt("minor"));
        JSONObject seen = body.getJSONArray("observations").getJSONObject(1);
        assertEquals("ACTIVATED_MODE", seen.getString("beaconMode"));
        assertEquals("DISABLED", seen.getJSONObject("settingStatuses").getString("transmitter"));
        // A delta of 0.0 works because -70.0 round-trips through JSON exactly.
        assertEquals(-70.0, seen.getDouble("rssi"), 0.0);
    }

    @Test
    public void onlyTheAcceptedStatusesPassAndARefusalCarriesTheErrorBody() throws Exception {
        // This test passes the URL straight to the clients, so it does not depend on the system
        // property.
        String url = "http://127.0.0.1:" + server.getPort();
        // The plain client takes 200 only; the authenticated one any 2xx.
        server.enqueue(new MockResponse().setResponseCode(204));
        // A 204 is a success status, yet the plain client throws for it.
        assertThrows(HttpStatusException.class, () -> new JsonHttpClient(url).post("/a", "{}"));
        server.enqueue(new MockResponse().setResponseCode(204));
        // There is no assertion here: the test passes as long as no exception is thrown for the
        // same 204.
        new AuthenticatedApiClient("key", url).post("/a", "{}");

        server.enqueue(new MockResponse().setResponseCode(404).setBody("no such map"));
        HttpStatusException refused = assertThrows(HttpStatusException.class,
                () -> new AuthenticatedApiClient("key", url).getForObject("/b", JSONObject.class));
        // The exception message must carry both the status code and the response body text, so a
        // failure can be diagnosed from the message alone.
        assertTrue(refused.getMessage(), refused.getMessage().contains("404") && refused.getMessage().contains("no such map"));

        // A 500 makes upload return false. The payload here has null session and device info and
        // an empty list, and it is still sent.
        server.enqueue(new MockResponse().setResponseCode(500));
        assertFalse(new BeaconObservationUploader().upload("key", "map-1",
                new BeaconObservationsDTO(null, null, 1L, Arrays.<BeaconObservationDTO>asList())));
    }

    @Test
    public void theMapKeyPointerInfoIsFetchedByMapKeyAndARefusalIsAMapDownloadError() throws Exception {
        // MockResponse defaults to status 200, so only the JSON body needs to be set.
        server.enqueue(new MockResponse().setBody("{\"mapId\":\"map-1\",\"mapVersionId\":\"v-2\",\"fileUrls\":[\"http://127.0.0.1/m.sln\"]}"));
        MapKeyPointerInfoWithUrlsDTO info = new MapKeyPointerInfoService().fetchMapKeyPointerInfo("key-1", "mk-1", 5000);

        RecordedRequest request = server.takeRequest();
        // Comparing the whole request line pins the GET method, the path built from the map key,
        // the HTTP/1.1 protocol and the absence of a query string.
        assertEquals("GET /api/v1/map-keys/mk-1/map-key-pointer-info HTTP/1.1", request.getRequestLine());
        assertEquals("key-1", request.getHeader("Sdk-Access-Token"));
        assertEquals("map-1", info.getMapId());
        assertEquals("v-2", info.getMapVersionId());
        assertEquals(Arrays.asList("http://127.0.0.1/m.sln"), info.getFileUrls());

        server.enqueue(new MockResponse().setResponseCode(403).setBody("bad key"));
        MapDownloadException refused = assertThrows(MapDownloadException.class,
                () -> new MapKeyPointerInfoService().fetchMapKeyPointerInfo("key-2", "mk-1", 5000));
        // An HTTP refusal is wrapped: the MapDownloadException carries a fixed description, and
        // the original HttpStatusException with the 403 is kept as its cause.
        assertEquals(GrayLogStep.MAP_DOWNLOAD_SERVICE_CLIENT_LOCATION_MANAGER__ERROR_WHILE_DOWNLOADING_MKP_INFO.getDescription(), refused.getMessage());
        assertTrue(refused.getCause().getMessage(), refused.getCause() instanceof HttpStatusException && refused.getCause().getMessage().contains("403"));
    }
}
