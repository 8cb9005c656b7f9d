/*
 * Feeds located BLE scans to a BeaconUploadScheduler and reads the upload it posts to a
 * MockWebServer on loopback when it stops. The scheduler gets a proxy session that answers whether
 * a beacon belongs to the map, a toggle that is on, a network check the test can switch off, and
 * usage info whose map id and version show up in the upload's path and body. Observations pile up
 * across onLocationUpdate calls; an offline stop posts nothing and keeps them for the next online
 * stop, as the first test shows.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Beacon observations gathered from located scans and uploaded to a server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class BeaconUploadSchedulerTest {
    /**
     * Every measurement carries this same time.
     */
    private static final LogRecordTime TIME = new LogRecordTime(1700000000000L, 5L);
    private static final SLCoordinate3D LOCATION = new SLCoordinate3D(57.7, 11.97, new FloorNr(2));
    /**
     * The proxy session answers true only when its first argument equals this id, so of all the
     * beacons used here only this one counts as part of the map.
     */
    private static final BeaconId2 IN_MAP = new BeaconId2("e2c56db5dffb48d2b060d0f5a71096e0", 1, 2);

    private MockWebServer server;
    /**
     * Volatile so a network check running off the test thread reads the value the test set last.
     */
    private volatile boolean online = true;
    /** A permit for each network check an upload has made, given once the check has read {@link #online}. */
    private final Semaphore checks = new Semaphore(0);
    private BeaconUploadScheduler scheduler;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port, which the next line puts into the URL uploads
        // are sent to.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("sdk.sipsUrl", "http://127.0.0.1:" + server.getPort());
        // Every method call on this proxy returns the IN_MAP comparison of its first argument.
        PositioningSession session = (PositioningSession) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {PositioningSession.class}, (proxy, method, args) -> IN_MAP.equals(args[0]));
        Toggle settings = new Toggle() {
            @Override public boolean isOn() { return true; }
            @Override public boolean isForceDbUploads() { return false; }
        };
        NetworkStatusHelper network = () -> {
            boolean now = online;
            checks.release();
            return now;
        };
        // "map-1" becomes part of the upload path and "version-3" the mapVersionId in its session
        // info.
        UsageInfo usage = new UsageInfo(new DeviceInfo("device-1", "product", "fingerprint", "model", "maker", "HIGH", ProductType.SDK, DeviceOs.ANDROID),
                new UsedMapInfo(new MapInfo("Small building", "2026-01-01", "venue-1", "map-1", "version-3", null), null, null, null), "customer-1");
        scheduler = new BeaconUploadScheduler("key-1", usage, settings, network, session);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("sdk.sipsUrl");
        server.shutdown();
    }

    private static AndroidIbeaconMeasurement ibeacon(BeaconId2 id, double rssi) {
        // Transmit power -59 and a fixed device address; only the id and rssi vary.
        return new AndroidIbeaconMeasurement(TIME, id, rssi, -59, "C0:FF:EE:00:00:01");
    }

    private static BeaconRadioMeasurement sellaren(String id, double rssi) {
        // Sellaren beacon reading in activated mode with the iwm switch disabled, which shows up
        // in the observation's settingStatuses.
        return new BeaconRadioMeasurement(TIME, BeaconId.parse(id), rssi, -59.0, 1.5, 37, AdvertisingMode.ACTIVATED_MODE, SwitchState.ENABLED,
                new SellarenMessageData(new BeaconSettings(ReceiverSwitchState.ENABLED, TransmitterSwitchState.DISABLED), IwmSwitchState.IWM_DISABLED));
    }

    private static AndroidBleScanMeasurement scan(List<BeaconRadioMeasurement> sellaren, AndroidIbeaconMeasurement... ibeacons) {
        // Eddystone and generic lists stay empty; only Sellaren and iBeacon readings are passed
        // in.
        return new AndroidBleScanMeasurement(TIME, sellaren, Arrays.asList(ibeacons), Collections.emptyList(), Collections.emptyList());
    }

    private JSONArray stopAndTakeUpload() throws Exception {
        // Stopping triggers the upload; takeRequest waits up to 10 s for it to reach the server.
        scheduler.stop();
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/api/v1/beacons/map-1/observations", request.getPath());
        assertEquals("key-1", request.getHeader("Sdk-Access-Token"));
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("version-3", body.getJSONObject("sessionInfo").getString("mapVersionId"));
        return body.getJSONArray("observations");
    }

    @Test
    public void observationsOfALocatedScanAreUploadedOnStopAndKeptWhileOffline() throws Exception {
        // One 201 response is queued, enough for the single upload this test expects.
        server.enqueue(new MockResponse().setResponseCode(201));
        scheduler.start();
        scheduler.onLocationUpdate(scan(Collections.singletonList(sellaren("0102030405", -70)), ibeacon(IN_MAP, -60)),
                LOCATION, LocationStatus.CONFIRMED, AppForegroundState.FOREGROUND);

        // Offline, stop still runs the network check, and the permit proves the check ran before
        // the test asserts that no request arrived.
        online = false;
        scheduler.stop();
        assertTrue(checks.tryAcquire(10, TimeUnit.SECONDS));
        assertEquals(0, server.getRequestCount());

        // Back online, a new start and stop posts the observation gathered before the offline
        // stop.
        online = true;
        scheduler.start();
        JSONArray observations = stopAndTakeUpload();

        // Two observations: the Sellaren reading first, then the iBeacon one.
        assertEquals(2, observations.length());
        JSONObject v2 = observations.getJSONObject(0);
        assertEquals("0102030405", v2.getString("beaconId"));
        assertEquals("ACTIVATED_MODE", v2.getString("beaconMode"));
        assertEquals("DISABLED", v2.getJSONObject("settingStatuses").getString("iwm"));
        // Floor comes from FloorNr(2) of LOCATION, written as the string "2".
        assertEquals("2", v2.getString("floorId"));
        JSONObject v1 = observations.getJSONObject(1);
        assertEquals(2, v1.getInt("minor"));
        assertEquals("FOREGROUND", v1.getString("applicationState"));
    }

    @Test
    public void onlyConfirmedScansOfMapBeaconsCountAndTheStrongestReadingOfABeaconStays() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(201));
        scheduler.start();
        BeaconId2 notInMap = new BeaconId2("e2c56db5dffb48d2b060d0f5a71096e0", 9, 9);
        // An UNCONFIRMED location is ignored, even though its -50 reading is the strongest of all.
        scheduler.onLocationUpdate(scan(Collections.emptyList(), ibeacon(IN_MAP, -50)), LOCATION, LocationStatus.UNCONFIRMED, AppForegroundState.FOREGROUND);
        // The beacon with major 9 and minor 9 is dropped because the session says it is not in the
        // map.
        scheduler.onLocationUpdate(scan(Collections.singletonList(sellaren("0a0b0c0d0e", -80)), ibeacon(IN_MAP, -75), ibeacon(notInMap, -40)),
                LOCATION, LocationStatus.CONFIRMED, AppForegroundState.FOREGROUND);
        // The Sellaren beacon's -90 is weaker than its earlier -80, so -80 stays; the iBeacon's
        // -65 beats -75, so this BACKGROUND reading replaces the earlier one.
        scheduler.onLocationUpdate(scan(Collections.singletonList(sellaren("0a0b0c0d0e", -90)), ibeacon(IN_MAP, -65)),
                LOCATION, LocationStatus.CONFIRMED, AppForegroundState.BACKGROUND);

        JSONArray observations = stopAndTakeUpload();

        assertEquals(2, observations.length());
        assertEquals(-80.0, observations.getJSONObject(0).getDouble("rssi"), 0.0);
        JSONObject v1 = observations.getJSONObject(1);
        assertEquals("BACKGROUND", v1.getString("applicationState"));
        // The iBeacon observation is written without an rssi field.
        assertNull(v1.opt("rssi"));
    }
}
