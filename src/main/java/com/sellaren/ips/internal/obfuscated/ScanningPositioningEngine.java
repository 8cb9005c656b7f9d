package com.sellaren.ips.internal.obfuscated;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * The SDK's sensor and scan manager, handed to a positioning session as its SensorDataManager. It
 * runs the BLE scans around the core in windows: each window collects results for the reporting
 * time that the settings give for the app state and the scan power mode (high performance only
 * while the position is not steady), and reports them as one scan; the scanner then sleeps for
 * the sleep time. In the background the beacon scanner (locationProvider) also runs, and a beacon
 * it sees ends the sleep at once; while the user restricts the app's background work only those
 * wake-ups open a window.
 */
public final class ScanningPositioningEngine implements SensorDataManager {
    private final CorePositioningEngine core;
    private final LocationProvider locationProvider;
    private final Detector detector;

    private boolean started;
    /** Windows of sleep left before the next scan window; SLEEP_UNTIL_WOKEN waits for a wake-up. */
    private int sleepLeft;
    private int sleepAfterWindow;
    private double windowSeconds;
    private static final int SLEEP_UNTIL_WOKEN = Integer.MAX_VALUE;

    private final Function0<Unit> onTick = new Function0<Unit>() {
        @Override
        public Unit invoke() {
            tick();
            return Unit.INSTANCE;
        }
    };

    public ScanningPositioningEngine(CorePositioningEngine core, LocationProvider locationProvider, Detector detector) {
        Intrinsics.checkNotNullParameter(core, "core");
        Intrinsics.checkNotNullParameter(locationProvider, "locationProvider");
        Intrinsics.checkNotNullParameter(detector, "detector");
        this.core = core;
        this.locationProvider = locationProvider;
        this.detector = detector;
        locationProvider.addListener(new UpdateListener() {
            @Override
            public void onUpdate() {
                wake();
            }
        });
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        core.start();
        schedule();
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        detector.stop();
        locationProvider.stop();
        core.stop();
    }

    public synchronized void setPowerMode(PowerMode mode) {
        core.setPowerMode(mode);
        schedule();
    }

    public synchronized void setAppState(AppForegroundState state) {
        core.setAppState(state);
        schedule();
    }

    /** Starts the scan cycle over with the timing of the current app state and power mode. */
    private void schedule() {
        if (!started) {
            return;
        }
        AppForegroundState appState = core.getAppState();
        PowerMode powerMode = core.getScanPowerMode();
        windowSeconds = core.getSettings().getBleReportingTime(appState, powerMode);
        double sleep = core.getSettings().getBleSleepTime(appState, powerMode);
        if (appState == AppForegroundState.BACKGROUND) {
            locationProvider.start();
        } else {
            locationProvider.stop();
        }
        if (core.getSensorPowerMode() == ProcessPriority.BACKGROUND_SLEEP) {
            sleepAfterWindow = SLEEP_UNTIL_WOKEN;
            sleepLeft = SLEEP_UNTIL_WOKEN;
            core.stopScanWindow();
        } else {
            sleepAfterWindow = (int) Math.ceil(sleep / windowSeconds);
            sleepLeft = 0;
            core.startScanWindow();
        }
        detector.start(1.0 / windowSeconds, onTick);
    }

    private synchronized void tick() {
        if (!started) {
            return;
        }
        if (sleepLeft > 0) {
            if (sleepLeft != SLEEP_UNTIL_WOKEN && --sleepLeft == 0) {
                core.startScanWindow();
            }
            return;
        }
        core.flushScanWindow();
        if (sleepAfterWindow > 0) {
            core.stopScanWindow();
            sleepLeft = sleepAfterWindow;
        } else {
            // Opens the window once Bluetooth is on, if it was off.
            core.startScanWindow();
        }
    }

    /** A beacon seen by the beacon scanner ends the sleep: a whole scan window opens now. */
    private synchronized void wake() {
        if (started && sleepLeft > 0) {
            sleepLeft = 0;
            core.startScanWindow();
            detector.start(1.0 / windowSeconds, onTick);
        }
    }

    @Override
    public synchronized void setSettings(SensorSettings settings) {
        core.setSettings(settings);
        schedule();
    }

    /** The scan cycle starts over only when the position's variability changes the scan power mode. */
    @Override
    public synchronized void onLocationUpdate(AvailabilityState locationAvailability, PositionVariabilityState positionVariabilityState) {
        PowerMode before = core.getScanPowerMode();
        core.onLocationUpdate(locationAvailability, positionVariabilityState);
        if (core.getScanPowerMode() != before) {
            schedule();
        }
    }

    @Override
    public DeviceConfiguration getSensorSettings() {
        return core.getSensorSettings();
    }

    @Override
    public boolean isBleAvailable() {
        return core.isBleAvailable();
    }

    @Override
    public boolean isBleEnabled() {
        return core.isBleEnabled();
    }

    @Override
    public AppForegroundState getScanState() {
        return core.getScanState();
    }

    @Override
    public void addBleScanListener(BleScanListener listener) {
        core.addBleScanListener(listener);
    }

    @Override
    public void removeBleScanListener(BleScanListener listener) {
        core.removeBleScanListener(listener);
    }

    @Override
    public void addSensorListener(SensorListener2 listener) {
        core.addSensorListener(listener);
    }

    @Override
    public void removeSensorListener(SensorListener2 listener) {
        core.removeSensorListener(listener);
    }

    @Override
    public void addApplicationStateListener(ApplicationStateListener listener) {
        core.addApplicationStateListener(listener);
    }

    @Override
    public void removeApplicationStateListener(ApplicationStateListener listener) {
        core.removeApplicationStateListener(listener);
    }

    @Override
    public void addStepCountListener(SourceListener listener) {
        core.addStepCountListener(listener);
    }

    @Override
    public void removeStepCountListener(SourceListener listener) {
        core.removeStepCountListener(listener);
    }
}
