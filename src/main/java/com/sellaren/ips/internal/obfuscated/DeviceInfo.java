/*
 * An immutable holder: the constructor stores its eight values and each getter returns one
 * unchanged. There are no checks, so a null passed in comes back as null. DeviceInfoProvider fills
 * it from the build properties, the screen size and a stored random id.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * The phone the SDK runs on, as uploads and device sessions describe it, and the kind of app
 * that runs the SDK.
 */
public final class DeviceInfo {

    /**
     * As DeviceInfoProvider builds it, this is a random UUID kept in the app's preferences, so it
     * stays the same across calls.
     */
    private final String deviceId;
    private final String phoneProduct;
    private final String phoneFingerprint;
    private final String phoneModel;
    private final String phoneManufacturer;
    /**
     * DeviceInfoProvider sets "TABLET" for large screens or bigger, and "PHONE" otherwise.
     */
    private final String deviceClass;
    private final ProductType appType;
    private final DeviceOs deviceOs;

    public DeviceInfo(String deviceId, String phoneProduct, String phoneFingerprint, String phoneModel,
                      String phoneManufacturer, String deviceClass, ProductType appType, DeviceOs deviceOs) {
        this.deviceId = deviceId;
        this.phoneProduct = phoneProduct;
        this.phoneFingerprint = phoneFingerprint;
        this.phoneModel = phoneModel;
        this.phoneManufacturer = phoneManufacturer;
        this.deviceClass = deviceClass;
        this.appType = appType;
        this.deviceOs = deviceOs;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPhoneProduct() {
        return phoneProduct;
    }

    public String getPhoneFingerprint() {
        return phoneFingerprint;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getPhoneManufacturer() {
        return phoneManufacturer;
    }

    public String getDeviceClass() {
        return deviceClass;
    }

    public ProductType getAppType() {
        return appType;
    }

    public DeviceOs getDeviceOs() {
        return deviceOs;
    }
}
