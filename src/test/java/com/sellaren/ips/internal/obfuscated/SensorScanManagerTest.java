package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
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
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's sensor and scan manager built as ComponentFactory builds it (with the beacon scanner
 * of releases before API 26, BleBeaconScanner waiting on the runtime): motion samples and BLE
 * scans reach a session's listeners while it runs, the app state and power mode set the sensor
 * power mode, and Bluetooth's state is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorScanManagerTest {
    private static final String UUID = "5a4bcfce174e4baca814092e77f6b7e5";

    private Context context;
    private BluetoothAdapter adapter;
    private Sensor accelerometer;
    private ScanningPositioningEngine manager;
    private final List<Object> samples = new ArrayList<>();
    private final List<ScanSnapshot> scans = new ArrayList<>();
    private final List<TypedRecord> logged = new ArrayList<>();
    private Subscription logSubscription;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        shadowOf((Application) context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        logSubscription = DataLoggerAndroid.getInstance().subscribe(new RecordLog() {
            @Override
            public void record(TypedRecord record) {
                logged.add(record);
            }
        });

        RadioSettings2 settings = new RadioSettings2();
        CorePositioningEngine core = new CorePositioningEngine(new MapDataSourceFactory(context, settings, null, 4, null).create(),
                new AndroidMotionDataSource(context, new PlaneReference(GyroBias.Companion.zero())), new StepSensorSource(context),
                new Api28PlatformComponent(context), settings, DeviceOs.ANDROID, new SystemTimeProvider(), DataLoggerAndroid.getInstance());
        manager = new ScanningPositioningEngine(core, new LegacyBeaconScanner(context, new DefaultDetector()), new DefaultDetector());
        manager.addSensorListener(new SensorListener2() {
            public void onGyro(TimedPosition gyro) { samples.add(gyro); }
            public void onMag(VectorPosition mag) { samples.add(mag); }
            public void onMotionSensorState(RecordingState state) { samples.add(state); }
            public void onAcc(GeoPosition acc) { samples.add(acc); }
            public void onPressure(TimeSample pressure) { samples.add(pressure); }
        });
        manager.addBleScanListener(new BleScanListener() {
            @Override
            public void onBleScan(ScanSnapshot bleScan) {
                scans.add(bleScan);
            }
        });
    }

    @After
    public void tearDown() {
        manager.stop();
        logSubscription.cancel();
    }

    private void accelerate(long timeNanos, float z) {
        shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setTimestamp(timeNanos).setValues(new float[] {0f, 0f, z}).build());
    }

    /** An iBeacon advertisement: flags, then Apple's manufacturer data with the iBeacon frame. */
    private static byte[] iBeacon(int major, int minor) {
        byte[] record = new byte[3 + 2 + 25];
        record[0] = 2; record[1] = 0x01; record[2] = 0x06;
        record[3] = 26; record[4] = (byte) 0xFF;
        record[5] = 0x4C; record[6] = 0x00; record[7] = 0x02; record[8] = 0x15;
        for (int i = 0; i < 16; i++) {
            record[9 + i] = (byte) Integer.parseInt(UUID.substring(2 * i, 2 * i + 2), 16);
        }
        record[25] = (byte) (major >> 8); record[26] = (byte) major;
        record[27] = (byte) (minor >> 8); record[28] = (byte) minor;
        record[29] = (byte) -59;
        return record;
    }

    /** Waits for the scanner's thread to start its scan, then hands the advertisement to it. */
    private void advertise(byte[] advertisement, int rssi) throws InterruptedException {
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        for (int i = 0; i < 500 && shadowOf(scanner).getScanCallbacks().isEmpty(); i++) {
            Thread.sleep(10);
        }
        ScanResult result = new ScanResult(adapter.getRemoteDevice("C0:FF:EE:00:00:01"), ScanRecord.parseFromBytes(advertisement), rssi, 0L);
        for (ScanCallback callback : shadowOf(scanner).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** Lets scan windows pass on the main looper until a scan is reported (the scanner hands results on from its own thread). */
    private void awaitScan() throws InterruptedException {
        for (int i = 0; i < 100 && scans.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        }
    }

    /** The sensor power modes logged, as the records write them. */
    private List<ProcessPriority> sensorPowerModes() {
        List<ProcessPriority> modes = new ArrayList<>();
        for (TypedRecord record : logged) {
            if (record instanceof AndroidSensorPowerModeRecord) {
                String text = record.toString();
                modes.add(ProcessPriority.valueOf(text.substring(text.lastIndexOf('=') + 1)));
            }
        }
        return modes;
    }

    @Test
    public void startedItHandsOnSensorSamplesAndBleScansUntilStopped() throws Exception {
        manager.start();
        accelerate(1_000L, 9.81f);
        advertise(iBeacon(1, 1), -70);
        awaitScan();

        assertEquals(RecordingState.STARTED, samples.get(0));
        assertEquals(9.81, ((GeoPosition) samples.get(1)).getVector().getZ(), 1e-5);
        assertEquals(1, scans.size());
        Measurement iBeacon = scans.get(0).getMeasurements().get(0);
        assertEquals(new BeaconId2(UUID, 1, 1), iBeacon.getPoint());
        assertEquals(-70.0, iBeacon.getConfidence(), 0.0);
        assertTrue(manager.isBleAvailable());
        assertTrue(manager.isBleEnabled());

        manager.stop();
        int delivered = samples.size();
        accelerate(2_000L, 1f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(RecordingState.STOPPED, samples.get(delivered - 1));
        assertEquals(delivered, samples.size());
        assertEquals(1, scans.size());
        assertTrue(stopsScan());
    }

    /** Waits for the scanner's thread to stop its scan. */
    private boolean stopsScan() throws InterruptedException {
        for (int i = 0; i < 500 && !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty(); i++) {
            Thread.sleep(10);
        }
        return shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty();
    }

    @Test
    public void inTheBackgroundOnlyHighPerformanceKeepsTheMotionSensorsRunning() {
        manager.start();
        manager.setAppState(AppForegroundState.BACKGROUND);
        accelerate(1_000L, 1f);
        manager.setPowerMode(PowerMode.HIGH_PERFORMANCE);
        accelerate(2_000L, 2f);
        manager.setAppState(AppForegroundState.FOREGROUND);

        assertEquals(AppForegroundState.FOREGROUND, manager.getScanState());
        assertEquals(List.of(ProcessPriority.FOREGROUND, ProcessPriority.BACKGROUND_LOW, ProcessPriority.BACKGROUND_HIGH,
                ProcessPriority.FOREGROUND), sensorPowerModes());
        assertEquals(RecordingState.STARTED, samples.get(0));
        assertEquals(RecordingState.STOPPED, samples.get(1));
        assertEquals(RecordingState.STARTED, samples.get(2));
        assertEquals(2.0, ((GeoPosition) samples.get(3)).getVector().getZ(), 1e-5);
        assertEquals(4, samples.size());
    }

    /** Waits for the scanner's thread to start a scan. */
    private boolean scans() throws InterruptedException {
        for (int i = 0; i < 500 && shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty(); i++) {
            Thread.sleep(10);
        }
        return !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty();
    }

    private void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void inTheBackgroundTheScannerSleepsBetweenWindowsLongerWhileThePositionIsSteady() throws Exception {
        manager.start();
        manager.setPowerMode(PowerMode.HIGH_PERFORMANCE);
        manager.setAppState(AppForegroundState.BACKGROUND);
        // A 2 s window, then 30 s of sleep.
        pass(2);
        assertTrue(stopsScan());
        pass(31);
        assertTrue(scans());

        // A steady position scans as in power save: 70 s of sleep after each window, where high
        // performance would scan again after 30 s.
        manager.onLocationUpdate(AvailabilityState.AVAILABLE, PositionVariabilityState.STEADY);
        pass(2);
        assertTrue(stopsScan());
        pass(31);
        Thread.sleep(100);
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());

        manager.onLocationUpdate(AvailabilityState.AVAILABLE, PositionVariabilityState.VARIABLE);
        assertTrue(scans());
    }

    @Test
    public void aRestrictedAppInTheBackgroundScansOnlyWhenTheBeaconScannerWakesIt() throws Exception {
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setBackgroundRestricted(true);
        manager.start();
        manager.setAppState(AppForegroundState.BACKGROUND);
        assertEquals(ProcessPriority.BACKGROUND_SLEEP, sensorPowerModes().get(1));
        assertTrue(stopsScan());

        // The beacon scanner of releases before API 26 wakes the manager once a minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        advertise(iBeacon(2, 1), -80);
        awaitScan();
        assertEquals(1, scans.size());
        assertTrue(stopsScan());
    }

    @Test
    public void withBluetoothOffNothingIsScannedUntilItIsOn() throws Exception {
        shadowOf(adapter).setEnabled(false);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF);
        manager.start();
        pass(10);

        assertTrue(manager.isBleAvailable());
        assertFalse(manager.isBleEnabled());
        assertTrue(scans.isEmpty());

        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        pass(2);
        assertTrue(manager.isBleEnabled());
        assertTrue(scans());

        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        assertFalse(manager.isBleAvailable());
    }
}
