/*
 * Builds a full positioning session through PositioningComponentFactory on Robolectric, with a
 * core engine, a scanning manager and a BLE scanner running over shadowed Bluetooth, and checks
 * what the session reports. setUp makes Bluetooth LE usable; each test then stores a map file
 * under the small-building key with keepMap and builds the session with createSession. One test
 * also starts the session and manager, hands a synthetic iBeacon scan result to the shadow
 * scanner's callbacks and lets the main looper run scan windows. The session listener collects
 * locations and location sources into heard, and the status listener collects errors, which the
 * tests assert on.
 */
package com.sellaren.ips.internal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationSource;
import com.sellaren.ips.MapKey;
import com.sellaren.ips.SellarenIPS;
import com.sellaren.ips.SellarenIPSError;
import com.sellaren.ips.SellarenLocationSource;
import com.sellaren.ips.internal.obfuscated.Api28PlatformComponent;
import com.sellaren.ips.internal.obfuscated.CorePositioningEngine;
import com.sellaren.ips.internal.obfuscated.DataLoggerAndroid;
import com.sellaren.ips.internal.obfuscated.DefaultDetector;
import com.sellaren.ips.internal.obfuscated.DeviceOs;
import com.sellaren.ips.internal.obfuscated.GrayLogger;
import com.sellaren.ips.internal.obfuscated.GyroBias;
import com.sellaren.ips.internal.obfuscated.HeadingSourceFactory;
import com.sellaren.ips.internal.obfuscated.LegacyBeaconScanner;
import com.sellaren.ips.internal.obfuscated.MapDataSourceFactory;
import com.sellaren.ips.internal.obfuscated.MapDataStore;
import com.sellaren.ips.internal.obfuscated.PlaneReference;
import com.sellaren.ips.internal.obfuscated.AndroidMotionDataSource;
import com.sellaren.ips.internal.obfuscated.PositioningListener;
import com.sellaren.ips.internal.obfuscated.RadioSettings2;
import com.sellaren.ips.internal.obfuscated.ScanningPositioningEngine;
import com.sellaren.ips.internal.obfuscated.StepSensorSource;
import com.sellaren.ips.internal.obfuscated.SystemTimeProvider;
import com.sellaren.ips.internal.obfuscated.ZoneDetectionData;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The positioning session as PositioningComponentFactory builds it, over the sensor and scan
 * manager and the small building kept under its map key.
 */
@RunWith(RobolectricTestRunner.class)
public class PositioningSessionTest {
    /**
     * 32 hex digits that iBeacon writes, two per byte, into the advertisement's 16 uuid bytes.
     */
    private static final String UUID = "5a4bcfce174e4baca814092e77f6b7e5";
    private Context context;
    private BluetoothAdapter adapter;
    /**
     * Scanning engine built in createSession; tests start it after the session, and tearDown stops
     * it.
     */
    private ScanningPositioningEngine manager;
    /**
     * Assigned only by createSession.
     */
    private PositioningEngine2 session;
    private final List<SellarenIPSError> errors = new ArrayList<>();
    /**
     * Locations and location sources in arrival order, so one list holds both types.
     */
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // Granting BLUETOOTH_SCAN, declaring BLE support and putting the adapter on and enabled
        // lets the scanner start; bluetoothOffIsReportedOnStart turns enabled back off.
        context = RuntimeEnvironment.getApplication();
        shadowOf((Application) context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
    }

    @After
    public void tearDown() {
        if (session != null) {
            session.stop();
        }
        manager.stop();
    }

    /** Keeps the map file under the small building's key, as a download leaves it. */
    private void keepMap(String file) throws Exception {
        // Copied into the cache directory, replacing any copy an earlier test left there.
        File downloaded = new File(context.getCacheDir(), file);
        Files.copy(new File("stubs/sdk-server/map/small-building", file).toPath(), downloaded.toPath(),
            java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Registered under the same key createSession asks for, so the session finds it without a
        // download.
        new MapDataStore.Builder(context).build().put("small-building", downloaded);
    }

    private void createSession() {
        // One RadioSettings2 is handed to the map data source, the core engine, the heading source
        // and the session alike.
        RadioSettings2 settings = new RadioSettings2();
        // The core engine reads motion, steps and platform data through the Robolectric context,
        // with zero gyro bias.
        CorePositioningEngine core = new CorePositioningEngine(new MapDataSourceFactory(context, settings, null, 4, null).create(),
            new AndroidMotionDataSource(context, new PlaneReference(GyroBias.Companion.zero())), new StepSensorSource(context),
            new Api28PlatformComponent(context), settings, DeviceOs.ANDROID, new SystemTimeProvider(), DataLoggerAndroid.getInstance());
        // A separate DefaultDetector instance goes to the scanner and to the engine.
        manager = new ScanningPositioningEngine(core, new LegacyBeaconScanner(context, new DefaultDetector()), new DefaultDetector());
        // Logger whose message sink discards everything.
        GrayLogger logger = new GrayLogger(message -> { }, "test", Collections.<String, String>emptyMap());
        // Map data is loaded while the session is built: aMapThatFailsToLoadIsReported sees its
        // error after createSession alone, without start.
        session = PositioningComponentFactory.instance.createSession(context, "customer", "access-token",
            Collections.singletonList(new MapKey("small-building")), new SellarenIPS.StatusListener() {
                public void onError(SellarenIPSError error) { errors.add(error); }
            }, manager,
            HeadingSourceFactory.INSTANCE.createHeadingSource(settings), settings,
            new MainThreadHandler(new Handler(Looper.getMainLooper())), logger);
        // Only locations and location sources are recorded; heading, availability and zone updates
        // are ignored.
        session.subscribe(new PositioningListener() {
            public void onLocation(Location location) { heard.add(location); }
            public void onHeading(Heading heading) { }
            public void onLocationAvailability(LocationAvailability availability) { }
            public void onLocationSource(LocationSource locationSource) { heard.add(locationSource); }
            public void onZoneDetection(ZoneDetectionData zoneDetectionData) { }
        });
    }

    /** An iBeacon advertisement of the small building's beacon uuid. */
    private static byte[] iBeacon(int major, int minor) {
        // Three bytes of flags field plus the manufacturer field's two header bytes and 25 data
        // bytes: 30 in all.
        byte[] record = new byte[3 + 2 + 25];
        // Flags field: length 2 covers the type byte and one data byte.
        record[0] = 2; record[1] = 0x01; record[2] = 0x06;
        // Length 26 counts the 0xFF type byte plus the 25 bytes that follow it.
        record[3] = 26; record[4] = (byte) 0xFF;
        record[5] = 0x4C; record[6] = 0x00; record[7] = 0x02; record[8] = 0x15;
        // Each pair of hex digits becomes one byte, filling bytes 9 to 24.
        for (int i = 0; i < 16; i++) {
            record[9 + i] = (byte) Integer.parseInt(UUID.substring(2 * i, 2 * i + 2), 16);
        }
        // Big-endian: major 1 gives 0x00 then 0x01 in bytes 25 and 26; minor likewise in 27 and
        // 28.
        record[25] = (byte) (major >> 8); record[26] = (byte) major;
        record[27] = (byte) (minor >> 8); record[28] = (byte) minor;
        // Last byte is the transmit power, -59.
        record[29] = (byte) -59;
        return record;
    }

    /** Hands the advertisement to the scanner once its scan runs. */
    private void hear(int major, int rssi) throws InterruptedException {
        // The scanner registers its callback from its own thread, so this waits up to 200 × 10 ms
        // = 2 s for it; if none appears, the loop below delivers nothing.
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        for (int i = 0; i < 200 && shadowOf(scanner).getScanCallbacks().isEmpty(); i++) {
            Thread.sleep(10);
        }
        // The device address is built from the major, which fits a valid address only for majors 0
        // to 9; the minor is always 1.
        ScanResult result = new ScanResult(adapter.getRemoteDevice("C0:FF:EE:00:00:0" + major), ScanRecord.parseFromBytes(iBeacon(major, 1)), rssi, 0L);
        for (ScanCallback callback : shadowOf(scanner).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** Lets scan windows pass on the main looper (the scanner hands results on from its own thread). */
    private void passScanWindows() throws InterruptedException {
        // 20 rounds of a 10 ms real sleep, giving the scanner thread time to post, then 1.3 s of
        // looper time: 26 s of simulated time in all.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        }
    }

    /** A scan of the building's beacons selects its map: the session's location source names the map key. */
    @Test
    public void aScanOfTheBuildingsBeaconsSelectsItsMap() throws Exception {
        keepMap("building.slrt1");
        createSession();
        // The session starts before the manager, and both run before any scan result arrives.
        session.start();
        manager.start();
        // Major 1 at -60 dBm, delivered once to every registered callback.
        hear(1, -60);
        passScanWindows();

        // The cast assumes the location source arrives before any location.
        SellarenLocationSource source = (SellarenLocationSource) heard.get(0);
        assertEquals("small-building", source.getMapKey().getValue());
        assertEquals(Collections.emptyList(), errors);
    }

    /** A map file that can't be loaded is reported as FailedToLoadMapData. */
    @Test
    public void aMapThatFailsToLoadIsReported() throws Exception {
        // Five bytes are too few to be a loadable map, yet they are stored under the building's
        // key like a real download.
        File broken = new File(context.getCacheDir(), "building.slrt1");
        Files.write(broken.toPath(), new byte[] {'P', 'K', 3, 4, 0});
        new MapDataStore.Builder(context).build().put("small-building", broken);
        createSession();

        // The error comes from building the session; start is never called here.
        assertEquals(Collections.singletonList(SellarenIPSError.FailedToLoadMapData), errors);
    }

    /** Bluetooth off is reported when the session starts. */
    @Test
    public void bluetoothOffIsReportedOnStart() throws Exception {
        keepMap("building.slrt1");
        // setUp enabled the adapter; disabling it before the session exists means start finds
        // Bluetooth off.
        shadowOf(adapter).setEnabled(false);
        createSession();
        session.start();

        assertEquals(Collections.singletonList(SellarenIPSError.BLENotEnabled), errors);
    }
}
