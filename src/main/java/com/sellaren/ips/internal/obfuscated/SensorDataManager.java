package com.sellaren.ips.internal.obfuscated;

/**
 * The hub that hands BLE scans, motion sensor samples, app state changes and step counts to the
 * listeners a positioning session registers, and gives the device's sensor settings.
 */
public interface SensorDataManager extends SensorHub {
    DeviceConfiguration getSensorSettings();

    void addBleScanListener(BleScanListener listener);

    void removeBleScanListener(BleScanListener listener);

    void addSensorListener(SensorListener2 listener);

    void removeSensorListener(SensorListener2 listener);

    void addApplicationStateListener(ApplicationStateListener listener);

    void removeApplicationStateListener(ApplicationStateListener listener);

    void addStepCountListener(SourceListener listener);

    void removeStepCountListener(SourceListener listener);
}
