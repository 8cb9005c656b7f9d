package com.sellaren.ips.internal.obfuscated;

/**
 * The hub that hands BLE scans, motion sensor samples, app state changes and step counts to the
 * listeners a positioning session registers, and gives the device's sensor settings and BLE state.
 */
public interface SensorDataManager extends SensorHub {
    DeviceConfiguration getSensorSettings();

    /** Whether the device can scan for BLE at all. */
    boolean isBleAvailable();

    /** Whether Bluetooth is on and the app may scan. */
    boolean isBleEnabled();

    /** The app state that the scans are taken in. */
    AppForegroundState getScanState();

    void addBleScanListener(BleScanListener listener);

    void removeBleScanListener(BleScanListener listener);

    void addSensorListener(SensorListener2 listener);

    void removeSensorListener(SensorListener2 listener);

    void addApplicationStateListener(ApplicationStateListener listener);

    void removeApplicationStateListener(ApplicationStateListener listener);

    void addStepCountListener(SourceListener listener);

    void removeStepCountListener(SourceListener listener);
}
