/*
 * Runs the SDK through its public API under Robolectric against a local SdkServer, whose URL is
 * handed over through a system property. The manager is built with an API key and one map key,
 * initialized, attached to the bound service and started. Hand-made BLE scan results and sensor
 * events are then fed in. Positioning updates go into one list of mixed types that is filtered by
 * class afterwards, and status errors go into another. Bluetooth, the scan permission, three
 * sensors and an internet-capable network are set up before each test, and the manager, service
 * and server are stopped after. Since the SDK works on its own threads, the tests alternate short
 * real sleeps with running the main looper.
 */
package com.sellaren.ips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.sellaren.ips.internal.SellarenIPSService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import sdkserver.SdkServer;

/**
 * The SDK through its public API as the app uses it, against the SDK server's replacement: the
 * map downloaded by its key, BLE scans and sensor events turned into locations, status errors,
 * and what reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkEndToEndTest {
    private static final String API_KEY = "4B7E2A8C-1D3F-4E5A-9B6C-7D8E9F0A1B2C";
    private static final String BEACON_UUID = "5a4bcfce174e4baca814092e77f6b7e5";

    private Context context;
    private SdkServer server;
    private ServiceController<SellarenIPSService> service;
    private BluetoothAdapter adapter;
    private SellarenIPSManager manager;
    private SellarenIPSHandle handle;
    private final List<Object> heard = new ArrayList<>();
    private final List<SellarenIPSError> errors = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new SdkServer();
        // Set before the service or manager exists; tearDown clears it again.
        System.setProperty("sdk.sipsUrl", server.getUrl());
        context = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(SellarenIPSService.class).create();
        // A bind to the service's component is answered with the binder of this created service,
        // so attaching reaches this instance.
        shadowOf((Application) context).setComponentNameAndServiceForBindService(
                new ComponentName(context, SellarenIPSService.class),
                service.get().onBind(new Intent(context, SellarenIPSService.class)));
        shadowOf((Application) context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Adds the three sensor types that moveSensors later looks up by getDefaultSensor.
        for (int type : new int[] {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_MAGNETIC_FIELD}) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        }
        online(true);
    }

    @After
    public void tearDown() {
        if (manager != null) {
            // manager is null when a test never reached startWith.
            manager.terminate();
        }
        service.destroy();
        System.clearProperty("sdk.sipsUrl");
        server.stop();
    }

    private void online(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A new capabilities object starts with no capabilities, so online(false) reports the
        // active network without internet.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** Builds, initializes and attaches as the app does, listens and starts. */
    private void startWith(String mapKey) {
        manager = new SellarenIPSManager.Builder(context)
                .withApiKey(new ApiKey(API_KEY))
                .withMapKeys(Collections.singletonList(new MapKey(mapKey)))
                .build();
        manager.initialize();
        // Running the main looper after initialize and after attach lets the posted callbacks run,
        // so onAttached has set handle before the assertion.
        idle();
        manager.attachHighPerformanceMode(context, new SellarenIPSManager.AttachCallback() {
            @Override public void onAttached(SellarenIPSHandle attached) { handle = attached; }
            @Override public void onAttachmentLost() { }
        });
        idle();
        assertNotNull("attached", handle);
        handle.addStatusListener(new SellarenIPS.StatusListener() {
            @Override public void onError(SellarenIPSError error) { errors.add(error); }
        });
        handle.positioning().addListener(new PositioningApi.Listener() {
            @Override public void onLocationUpdated(Location location) { heard.add(location); }
            @Override public void onHeadingUpdated(Heading heading) { heard.add(heading); }
            @Override public void onLocationAvailabilityUpdated(LocationAvailability availability) { heard.add(availability); }
            @Override public void onLocationSourceUpdated(LocationSource source) { heard.add(source); }
        });
        // The listeners are registered before start, so they are in place when start's updates
        // arrive.
        handle.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the SDK's threads and the main looper run for a while. */
    private static void pass(int rounds) throws InterruptedException {
        // Each round gives the SDK's threads 10 ms of real time, then moves the paused main looper
        // 100 ms. For example, 13 rounds move the looper clock 1.3 seconds.
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** An iBeacon advertisement of the small building's beacon uuid. */
    private static byte[] iBeacon(int major, int minor) {
        // 3 + 2 + 25 gives 30 bytes, indices 0 to 29, and index 29 is the last one written.
        byte[] record = new byte[3 + 2 + 25];
        record[0] = 2; record[1] = 0x01; record[2] = 0x06;
        record[3] = 26; record[4] = (byte) 0xFF;
        record[5] = 0x4C; record[6] = 0x00; record[7] = 0x02; record[8] = 0x15;
        // Byte i is parsed from hex characters 2i and 2i+1 of BEACON_UUID, so its 32 characters
        // fill indices 9 to 24.
        for (int i = 0; i < 16; i++) {
            record[9 + i] = (byte) Integer.parseInt(BEACON_UUID.substring(2 * i, 2 * i + 2), 16);
        }
        // Major and minor are written high byte first. For example, major 1 becomes 0 then 1, and
        // any bits above 16 are lost to the byte casts.
        record[25] = (byte) (major >> 8); record[26] = (byte) major;
        record[27] = (byte) (minor >> 8); record[28] = (byte) minor;
        record[29] = (byte) -59;
        return record;
    }

    /** Delivers a batch of scan results as the system does: to the scan's callback, or through its PendingIntent to the service. */
    private void scan(int rssi) throws Exception {
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        // Waits up to 200 rounds, about 2 seconds of sleep, for the SDK to register a scan, since
        // that can happen later on its own threads.
        for (int i = 0; i < 200 && shadowOf(scanner).getActiveScans().isEmpty(); i++) {
            pass(1);
        }
        ArrayList<ScanResult> results = new ArrayList<>();
        // One result from a fixed device address for beacon major 1, minor 1, at the given RSSI
        // and timestamp 0.
        results.add(new ScanResult(adapter.getRemoteDevice("C0:FF:EE:00:00:01"), ScanRecord.parseFromBytes(iBeacon(1, 1)), rssi, 0L));
        for (ShadowBluetoothLeScanner.ScanParams scan : shadowOf(scanner).getActiveScans()) {
            // A scan with a callback gets the result directly. One with a PendingIntent gets the
            // list as an extra; the shadow only records the service start, so onStartCommand is
            // called by hand with that intent.
            if (scan.scanCallback() != null) {
                scan.scanCallback().onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, results.get(0));
            } else {
                Intent batch = new Intent().putParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT, results);
                scan.pendingIntent().send(context, 0, batch);
                service.get().onStartCommand(shadowOf((Application) context).getNextStartedService(), 0, 1);
            }
        }
    }

    private void moveSensors() {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // One reading each from the accelerometer, magnetometer and gyroscope, stamped with the
        // current nanoTime. The accelerometer reads 9.81 on z alone, and the gyroscope reads zero
        // on all axes.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {0f, 0f, 9.81f})
                .setTimestamp(System.nanoTime()).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)).setValues(new float[] {0f, 20f, -40f})
                .setTimestamp(System.nanoTime()).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_GYROSCOPE)).setValues(new float[] {0f, 0f, 0f})
                .setTimestamp(System.nanoTime()).build());
    }

    /**
     * Keeps arrival order and filters by isInstance, so subclasses such as SellarenLocationSource
     * count under LocationSource.
     */
    private <T> List<T> heard(Class<T> type) {
        List<T> of = new ArrayList<>();
        for (Object update : heard) {
            if (type.isInstance(update)) {
                of.add(type.cast(update));
            }
        }
        return of;
    }

    /** The map is downloaded from the server by its key and loaded; scans and sensor events on it give locations. */
    @Test
    public void theMapDownloadedByItsKeyLocatesScansAndSensorEvents() throws Exception {
        startWith("small-building");
        // Thirty rounds of sensor events, one scan at RSSI -60 and 13 looper rounds of 100 ms
        // each: about 39 seconds of looper time in all.
        for (int i = 0; i < 30; i++) {
            moveSensors();
            scan(-60);
            pass(13);
        }

        // The cast fails if the first source reported is of another LocationSource type.
        SellarenLocationSource source = (SellarenLocationSource) heard(LocationSource.class).get(0);
        assertEquals("small-building", source.getMapKey().getValue());
        assertTrue(heard(Location.class).size() > 0);
        assertTrue(heard(Heading.class).size() > 0);
        // Availability was reported exactly once, as Available, and no status error arrived.
        assertEquals(List.of(LocationAvailability.Available), heard(LocationAvailability.class));
        assertEquals(Collections.emptyList(), errors);
    }

    /** An unknown map key gives the map-load error; Bluetooth off gives BLENotEnabled. */
    @Test
    public void statusErrorsReachTheStatusListener() throws Exception {
        // Bluetooth is switched off before start. The test expects BLENotEnabled before the
        // map-load error for the unknown key.
        shadowOf(adapter).setEnabled(false);
        startWith("no-such-building");
        pass(50);

        assertEquals(List.of(SellarenIPSError.BLENotEnabled, SellarenIPSError.FailedToLoadMapData), errors);
    }

    /** start opens a device session on the server, with the device and the map keys. */
    @Test
    public void deviceSessionMessagesReachTheServer() throws Exception {
        startWith("small-building");
        pass(20);

        List<SdkServer.Received> received = server.getReceived();
        // Within 20 rounds, exactly one request reaches the server. The body check matches the
        // JSON's spacing around the colon, so a change in the serializer's formatting fails it.
        assertEquals(1, received.size());
        assertEquals("/api/v1/device-sessions", received.get(0).path);
        assertTrue(received.get(0).body.contains("\"mapKey\" : \"small-building\""));
    }
}
