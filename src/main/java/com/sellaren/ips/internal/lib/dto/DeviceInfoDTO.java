/*
 * Upload part describing the device, written as JSON from its seven private fields, which field
 * visibility ANY exposes to the mapper without getters.
 */
package com.sellaren.ips.internal.lib.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * The phone an upload comes from, and the app and OS it runs.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public final class DeviceInfoDTO {

    private final String phoneProduct;
    private final String phoneFingerprint;
    private final String deviceClass;
    private final String phoneModel;
    private final String phoneManufacturer;
    private final String appType;
    private final String deviceOs;

    /**
     * All seven parameters are Strings, so swapped arguments still compile. For example, model and
     * manufacturer in fourth and fifth place would each end up under the other's name.
     */
    public DeviceInfoDTO(String phoneProduct, String phoneFingerprint, String deviceClass, String phoneModel,
                         String phoneManufacturer, String appType, String deviceOs) {
        this.phoneProduct = phoneProduct;
        this.phoneFingerprint = phoneFingerprint;
        this.deviceClass = deviceClass;
        this.phoneModel = phoneModel;
        this.phoneManufacturer = phoneManufacturer;
        this.appType = appType;
        this.deviceOs = deviceOs;
    }
}
