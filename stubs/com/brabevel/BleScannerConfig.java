/*
 * Stand-in for the mapping SDK's BLE scanner settings (outside code that can't be had).
 */
package com.brabevel;

public class BleScannerConfig {
    public final String beaconServiceUuid;
    public final String advertisingServiceUuid;
    public final String deviceIdCharUuid;
    public final String rssiAtOneMeterCharUuid;
    public final long scanDuration;
    public final long silenceDuration;
    public final int sanityCycleThreshold;
    public final int gattReadFailureCount;
    public final int gattDiscoveryFailureCount;

    public BleScannerConfig(String beaconServiceUuid, String advertisingServiceUuid, String deviceIdCharUuid,
                            String rssiAtOneMeterCharUuid, long scanDuration, long silenceDuration,
                            int sanityCycleThreshold, int gattReadFailureCount, int gattDiscoveryFailureCount) {
        this.beaconServiceUuid = beaconServiceUuid;
        this.advertisingServiceUuid = advertisingServiceUuid;
        this.deviceIdCharUuid = deviceIdCharUuid;
        this.rssiAtOneMeterCharUuid = rssiAtOneMeterCharUuid;
        this.scanDuration = scanDuration;
        this.silenceDuration = silenceDuration;
        this.sanityCycleThreshold = sanityCycleThreshold;
        this.gattReadFailureCount = gattReadFailureCount;
        this.gattDiscoveryFailureCount = gattDiscoveryFailureCount;
    }
}
