/*
 * Stand-in for the mapping SDK's BLE advertiser settings (outside code that can't be had).
 */
package com.brabevel;

public class BleAdvertiserConfig {
    public final String beaconServiceUuid;
    public final String advertisingServiceUuid;
    public final String deviceIdCharUuid;
    public final long advertiseDuration;
    public final long silenceDuration;
    public final int sanityCycleThreshold;

    public BleAdvertiserConfig(String beaconServiceUuid, String advertisingServiceUuid, String deviceIdCharUuid,
                               long advertiseDuration, long silenceDuration, int sanityCycleThreshold) {
        this.beaconServiceUuid = beaconServiceUuid;
        this.advertisingServiceUuid = advertisingServiceUuid;
        this.deviceIdCharUuid = deviceIdCharUuid;
        this.advertiseDuration = advertiseDuration;
        this.silenceDuration = silenceDuration;
        this.sanityCycleThreshold = sanityCycleThreshold;
    }
}
