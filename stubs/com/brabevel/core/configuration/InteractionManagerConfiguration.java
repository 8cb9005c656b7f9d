/*
 * Stand-in for the mapping SDK's BLE interaction settings (outside code that can't be had). The
 * engine stand-in loads no configuration: UUIDs are unset, numbers 0 and interaction is off.
 */
package com.brabevel.core.configuration;

/**
 * Getters only, with no constructor or setters, so nothing here can move a field off its Java
 * default.
 */
public class InteractionManagerConfiguration {
    private boolean isEnabled;
    private String bluetoothServiceUuidBeacon;
    private String bluetoothServiceUuidServiceAdvertisingAndroid;
    private String bluetoothServiceUuidServiceAdvertisingIos;
    private String bluetoothServiceUuidCharDeviceId;
    private String bluetoothServiceUuidCharRssiAtOneMeter;
    private long deviceAdvertiseDurationAndroid;
    private long deviceAdvertiseSilenceDurationAndroid;
    private int deviceAdvertiseSanityCycleThresholdAndroid;
    private long deviceScannerScanDurationAndroid;
    private long deviceScannerSilenceDurationAndroid;
    private int deviceScannerSanityCycleThresholdAndroid;
    private int gattConnectionReadFailureCount;
    private int gattDiscoveryFailureCount;

    public boolean getIsEnabled() {
        return isEnabled;
    }

    public String getBluetoothServiceUuidBeacon() {
        return bluetoothServiceUuidBeacon;
    }

    public String getBluetoothServiceUuidServiceAdvertisingAndroid() {
        return bluetoothServiceUuidServiceAdvertisingAndroid;
    }

    public String getBluetoothServiceUuidServiceAdvertisingIos() {
        return bluetoothServiceUuidServiceAdvertisingIos;
    }

    public String getBluetoothServiceUuidCharDeviceId() {
        return bluetoothServiceUuidCharDeviceId;
    }

    public String getBluetoothServiceUuidCharRssiAtOneMeter() {
        return bluetoothServiceUuidCharRssiAtOneMeter;
    }

    public long getDeviceAdvertiseDurationAndroid() {
        return deviceAdvertiseDurationAndroid;
    }

    public long getDeviceAdvertiseSilenceDurationAndroid() {
        return deviceAdvertiseSilenceDurationAndroid;
    }

    public int getDeviceAdvertiseSanityCycleThresholdAndroid() {
        return deviceAdvertiseSanityCycleThresholdAndroid;
    }

    public long getDeviceScannerScanDurationAndroid() {
        return deviceScannerScanDurationAndroid;
    }

    public long getDeviceScannerSilenceDurationAndroid() {
        return deviceScannerSilenceDurationAndroid;
    }

    public int getDeviceScannerSanityCycleThresholdAndroid() {
        return deviceScannerSanityCycleThresholdAndroid;
    }

    public int getGattConnectionReadFailureCount() {
        return gattConnectionReadFailureCount;
    }

    public int getGattDiscoveryFailureCount() {
        return gattDiscoveryFailureCount;
    }
}
