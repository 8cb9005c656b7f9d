/*
 * Sessions register listeners here. Motion samples and step counts pass straight through the two
 * dispatchers to those listeners. BLE results pile up in scanWindow on the scanner's thread until
 * flushScanWindow turns them into one AndroidBleScanMeasurement. start and stop bracket the rest:
 * before start no window opens and no sensor mode is applied, and stop closes the window, drops
 * unflushed results and stops every source. applySensorPowerMode folds app state, power mode and
 * background restriction into sensorPowerMode. The object's monitor guards the state fields, while
 * scanWindow has its own lock.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The core of the SDK's sensor and scan manager: it hands motion sensor samples, step counts, app
 * states and BLE scans to the listeners a positioning session registers. The app state and the
 * power mode give the sensor power mode: in the foreground the motion sensors run; in the
 * background they run only in high performance, and not at all while the user restricts the
 * app's background work. The BLE scan windows are opened, reported and closed by the
 * ScanningPositioningEngine around it.
 */
public class CorePositioningEngine implements SensorDataManager {
    /** SensorManager.SENSOR_DELAY_GAME's period. */
    private static final int SAMPLING_PERIOD_US = 20000;

    /**
     * Its callback delivers the raw results, and its isConnected() gates each scan window and also
     * answers isBleEnabled.
     */
    private final BluetoothScanner scanner;
    private final MotionDataSource motionDataSource;
    private final StepSource stepSource;
    private final PlatformComponent platformComponent;
    /**
     * Not final, because setSettings swaps in a session's settings; getSettings reads it back
     * under the object's lock.
     */
    private MapDataSettings settings;
    private final DeviceOs deviceOs;
    private final TimeProvider2 timeProvider;
    private final DataLogger dataLogger;
    /**
     * Builds each result's AndroidBeaconData on the scanner's thread, inside the callback.
     */
    private final BeaconDataFactory beaconDataFactory = new BeaconDataFactory();

    /**
     * There is one set per kind of data, and each dispatch loops over the set's snapshot() taken
     * at that moment.
     */
    private final ListenerSet<BleScanListener> bleScanListeners = new ListenerSet<>();
    private final ListenerSet<SensorListener2> sensorListeners = new ListenerSet<>();
    private final ListenerSet<ApplicationStateListener> applicationStateListeners = new ListenerSet<>();
    private final ListenerSet<SourceListener> stepCountListeners = new ListenerSet<>();

    /** The results of the open scan window; they arrive on the scanner's thread. */
    private final List<AndroidBeaconData> scanWindow = new ArrayList<>();

    /**
     * UNDEFINED counts as foreground in applySensorPowerMode, since only BACKGROUND leads to a
     * background mode.
     */
    private AppForegroundState appState = AppForegroundState.UNDEFINED;
    /**
     * Until setPowerMode is called, a backgrounded and unrestricted app gets BACKGROUND_LOW, so
     * its motion sensors stay off.
     */
    private PowerMode powerMode = PowerMode.POWER_SAVE;
    /**
     * UNDEFINED is not STEADY, so getScanPowerMode follows powerMode until the first location
     * update.
     */
    private PositionVariabilityState positionVariability = PositionVariabilityState.UNDEFINED;
    /** Null while stopped. */
    private ProcessPriority sensorPowerMode;
    /**
     * started gates start, stop, scan windows and sensor mode changes; scanning tracks whether
     * scanCallback is registered. Both change only under the object's lock.
     */
    private boolean started;
    private boolean scanning;

    /**
     * Runs on the scanner's thread and takes only scanWindow's lock, so a scan result never waits
     * for a caller that holds the object's lock.
     */
    private final BluetoothScanner.ScanCallback2 scanCallback = new BluetoothScanner.ScanCallback2() {
        @Override
        public void onScanResult(LogRecordTime logRecordTime, String address, int deviceType, int rssi, byte[] advData) {
            // BleScanner hands on the device's type before the rssi.
            AndroidBeaconData beaconData = beaconDataFactory.createBeaconData(logRecordTime, address, rssi, deviceType, advData);
            synchronized (scanWindow) {
                scanWindow.add(beaconData);
            }
        }
    };

    /**
     * The only listener motionDataSource is started with; it fans each motion sample and sensor
     * state change out to every registered sensor listener.
     */
    private final SensorListener2 sensorDispatcher = new SensorListener2() {
        @Override
        public void onGyro(TimedPosition gyro) {
            for (SensorListener2 listener : sensorListeners.snapshot()) {
                listener.onGyro(gyro);
            }
        }

        @Override
        public void onMag(VectorPosition mag) {
            for (SensorListener2 listener : sensorListeners.snapshot()) {
                listener.onMag(mag);
            }
        }

        @Override
        public void onMotionSensorState(RecordingState motionSensorState) {
            for (SensorListener2 listener : sensorListeners.snapshot()) {
                listener.onMotionSensorState(motionSensorState);
            }
        }

        @Override
        public void onAcc(GeoPosition acc) {
            for (SensorListener2 listener : sensorListeners.snapshot()) {
                listener.onAcc(acc);
            }
        }

        @Override
        public void onPressure(TimeSample pressure) {
            for (SensorListener2 listener : sensorListeners.snapshot()) {
                listener.onPressure(pressure);
            }
        }
    };

    /**
     * Handed to stepSource.start, it passes each step count to every step count listener. It
     * returns Unit as a Kotlin function type requires.
     */
    private final Function1<Source, Unit> stepDispatcher = new Function1<Source, Unit>() {
        @Override
        public Unit invoke(Source stepCount) {
            for (SourceListener listener : stepCountListeners.snapshot()) {
                listener.onSourceChanged(stepCount);
            }
            return Unit.INSTANCE;
        }
    };

    /** settings must be MapDataSettings, or this throws ClassCastException. */
    public CorePositioningEngine(BluetoothScanner scanner, MotionDataSource motionDataSource, StepSource stepSource,
            PlatformComponent platformComponent, EngineSettings settings, DeviceOs deviceOs, TimeProvider2 timeProvider,
            DataLogger dataLogger) {
        // All eight dependencies must be non-null; the Kotlin check fails at once and names the
        // parameter.
        Intrinsics.checkNotNullParameter(scanner, "scanner");
        Intrinsics.checkNotNullParameter(motionDataSource, "motionDataSource");
        Intrinsics.checkNotNullParameter(stepSource, "stepSource");
        Intrinsics.checkNotNullParameter(platformComponent, "platformComponent");
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(deviceOs, "deviceOs");
        Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");
        Intrinsics.checkNotNullParameter(dataLogger, "dataLogger");
        this.scanner = scanner;
        this.motionDataSource = motionDataSource;
        this.stepSource = stepSource;
        this.platformComponent = platformComponent;
        this.settings = (MapDataSettings) settings;
        this.deviceOs = deviceOs;
        this.timeProvider = timeProvider;
        this.dataLogger = dataLogger;
    }

    /**
     * A record time pairs the time provider's wall clock in ms with the monotonic System.nanoTime.
     * Logged records and flushed scans are stamped with it.
     */
    private LogRecordTime now() {
        return new LogRecordTime(timeProvider.currentTimeMillis(), System.nanoTime());
    }

    public synchronized void start() {
        // A second start while running does nothing, so the scanner, step source and sensors are
        // never started twice.
        if (started) {
            return;
        }
        started = true;
        // BleScanner's disconnect() starts its scan thread and connect() ends it.
        scanner.disconnect();
        stepSource.start(stepDispatcher);
        // sensorPowerMode is null here, so this first apply always picks a mode and logs it. It
        // also starts the motion source if that mode runs the sensors.
        applySensorPowerMode();
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        // The callback is removed before the window is cleared, so the scanner stops adding
        // results; results not yet flushed are dropped, not reported.
        stopScanWindow();
        synchronized (scanWindow) {
            scanWindow.clear();
        }
        stepSource.stop();
        motionDataSource.stop();
        scanner.connect();
        // Resetting to null makes the next start treat the sensors as off and pick a mode anew,
        // which matches the motionDataSource.stop() above.
        sensorPowerMode = null;
    }

    public synchronized void setAppState(AppForegroundState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        appState = state;
        // Each call is logged and reported to the listeners, even when the state has not changed.
        dataLogger.log(new AndroidApplicationStateRecord(now(), state));
        for (ApplicationStateListener listener : applicationStateListeners.snapshot()) {
            listener.onApplicationStateChanged(state);
        }
        // While stopped this does nothing, and start later applies the latest app state.
        applySensorPowerMode();
    }

    public synchronized void setPowerMode(PowerMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        powerMode = mode;
        applySensorPowerMode();
    }

    /**
     * Every caller holds the object's lock. Example: an app in BACKGROUND, not restricted, with
     * HIGH_PERFORMANCE gets BACKGROUND_HIGH. Coming from FOREGROUND the sensors were on and stay
     * on, so only the new mode is logged. A later setPowerMode(POWER_SAVE) gives BACKGROUND_LOW,
     * the sensors go off and motionDataSource.stop() runs.
     */
    private void applySensorPowerMode() {
        if (!started) {
            return;
        }
        ProcessPriority mode;
        if (appState != AppForegroundState.BACKGROUND) {
            mode = ProcessPriority.FOREGROUND;
        } else if (platformComponent.isBackgroundRestricted()) {
            mode = ProcessPriority.BACKGROUND_SLEEP;
        } else {
            mode = powerMode == PowerMode.HIGH_PERFORMANCE ? ProcessPriority.BACKGROUND_HIGH : ProcessPriority.BACKGROUND_LOW;
        }
        // An unchanged mode logs nothing and leaves the motion source alone.
        if (mode == sensorPowerMode) {
            return;
        }
        // Only FOREGROUND and BACKGROUND_HIGH run the sensors, and a null old mode counts as off.
        boolean sensorsWereOn = sensorPowerMode == ProcessPriority.FOREGROUND || sensorPowerMode == ProcessPriority.BACKGROUND_HIGH;
        boolean sensorsOn = mode == ProcessPriority.FOREGROUND || mode == ProcessPriority.BACKGROUND_HIGH;
        sensorPowerMode = mode;
        dataLogger.log(new AndroidSensorPowerModeRecord(now(), mode));
        // The source is started or stopped only when the sensors cross between off and on, so a
        // move between two on modes does not restart sampling.
        if (sensorsOn && !sensorsWereOn) {
            motionDataSource.start(sensorDispatcher, SAMPLING_PERIOD_US);
        } else if (!sensorsOn && sensorsWereOn) {
            motionDataSource.stop();
        }
    }

    /**
     * Opens a scan window: the scanner's results are kept until flushScanWindow. While Bluetooth is
     * off or the app may not scan, no window opens.
     */
    public synchronized void startScanWindow() {
        // Needs a running core, no open window and a connected scanner, so a second call while a
        // window is open registers nothing more.
        if (started && !scanning && scanner.isConnected()) {
            scanning = true;
            scanner.addCallback(scanCallback);
        }
    }

    /**
     * Closing keeps the results already collected, and the next flushScanWindow still reports them
     * unless stop clears them first.
     */
    public synchronized void stopScanWindow() {
        if (scanning) {
            scanning = false;
            scanner.removeCallback(scanCallback);
        }
    }

    /**
     * Reports the results kept since the last flush to the BLE scan listeners as one scan, if
     * there are any.
     */
    public void flushScanWindow() {
        // Not synchronized on the object. Only scanWindow's lock is held, and only to copy and
        // clear, so results that arrive during dispatch wait for the next flush.
        List<AndroidBeaconData> results;
        synchronized (scanWindow) {
            results = new ArrayList<>(scanWindow);
            scanWindow.clear();
        }
        // An empty window logs nothing and notifies no listener.
        if (results.isEmpty()) {
            return;
        }
        List<AndroidIbeaconMeasurement> iBeacons = new ArrayList<>();
        List<AndroidGenericBleMeasurement> named = new ArrayList<>();
        List<AndroidEddystoneUidMeasurement> eddystones = new ArrayList<>();
        // Each result is offered to all three parsers on its own, and a null from one leaves it
        // out of that list. So a result may land in several lists or in none.
        for (AndroidBeaconData result : results) {
            AndroidIbeaconMeasurement iBeacon = AndroidIbeaconMeasurement.fromBeaconData(result);
            if (iBeacon != null) {
                iBeacons.add(iBeacon);
            }
            AndroidGenericBleMeasurement generic = AndroidGenericBleMeasurement.fromScan(result);
            if (generic != null) {
                named.add(generic);
            }
            AndroidEddystoneUidMeasurement eddystone = AndroidEddystoneUidMeasurement.factory.fromBeaconData(result);
            if (eddystone != null) {
                eddystones.add(eddystone);
            }
        }
        // The first list of the measurement is always empty here, and all three parsed lists share
        // one time stamp taken at the flush.
        AndroidBleScanMeasurement scan = new AndroidBleScanMeasurement(now(), Collections.<BeaconRadioMeasurement>emptyList(), iBeacons, named, eddystones);
        // The scan is logged before any listener sees it.
        dataLogger.log(scan);
        for (BleScanListener listener : bleScanListeners.snapshot()) {
            listener.onBleScan(scan);
        }
    }

    public synchronized MapDataSettings getSettings() {
        return settings;
    }

    /** The session's settings, merged with its map's, take the place of the settings the core was built with. */
    @Override
    public synchronized void setSettings(SensorSettings settings) {
        // Like the constructor, this casts, so settings that are not MapDataSettings throw
        // ClassCastException.
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.settings = (MapDataSettings) settings;
    }

    /** Only the position's variability is kept; it sets the power mode that the BLE scans run in. */
    @Override
    public synchronized void onLocationUpdate(AvailabilityState locationAvailability, PositionVariabilityState positionVariabilityState) {
        positionVariability = positionVariabilityState;
    }

    /** High performance scanning is spent only while the position is not steady. */
    public synchronized PowerMode getScanPowerMode() {
        // Example: with HIGH_PERFORMANCE the result is HIGH_PERFORMANCE while variability is
        // UNDEFINED, and POWER_SAVE once it becomes STEADY. POWER_SAVE stays POWER_SAVE either
        // way.
        return positionVariability == PositionVariabilityState.STEADY ? PowerMode.POWER_SAVE : powerMode;
    }

    public synchronized AppForegroundState getAppState() {
        return appState;
    }

    /**
     * Null before the first start and after stop.
     */
    public synchronized ProcessPriority getSensorPowerMode() {
        return sensorPowerMode;
    }

    @Override
    public DeviceConfiguration getSensorSettings() {
        // Asks the motion source for its configuration on this device's OS, and the core adds
        // nothing to it.
        return motionDataSource.getConfiguration(deviceOs);
    }

    @Override
    public boolean isBleAvailable() {
        return scanner.isAvailable();
    }

    @Override
    public boolean isBleEnabled() {
        // This is the same isConnected() check that startScanWindow needs before it opens a
        // window.
        return scanner.isConnected();
    }

    @Override
    public AppForegroundState getScanState() {
        // The scan state is simply the app state as last set.
        return getAppState();
    }

    @Override
    public void addBleScanListener(BleScanListener listener) {
        // Registering and removing listeners does not take the object's lock.
        bleScanListeners.register(listener);
    }

    @Override
    public void removeBleScanListener(BleScanListener listener) {
        bleScanListeners.unregister(listener);
    }

    @Override
    public void addSensorListener(SensorListener2 listener) {
        sensorListeners.register(listener);
    }

    @Override
    public void removeSensorListener(SensorListener2 listener) {
        sensorListeners.unregister(listener);
    }

    @Override
    public void addApplicationStateListener(ApplicationStateListener listener) {
        applicationStateListeners.register(listener);
    }

    @Override
    public void removeApplicationStateListener(ApplicationStateListener listener) {
        applicationStateListeners.unregister(listener);
    }

    @Override
    public void addStepCountListener(SourceListener listener) {
        stepCountListeners.register(listener);
    }

    @Override
    public void removeStepCountListener(SourceListener listener) {
        stepCountListeners.unregister(listener);
    }
}
