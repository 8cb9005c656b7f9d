/*
 * Stand-in for the mapping SDK's BLE scanner settings (outside code that can't be had). The scanner
 * stand-in has no radio to set up, so nothing reads the settings.
 */
package com.brabevel;

public class BleScannerConfig {
    public BleScannerConfig(String beaconServiceUuid, String advertisingServiceUuid, String deviceIdCharUuid,
                            String rssiAtOneMeterCharUuid, long scanDuration, long silenceDuration,
                            int sanityCycleThreshold, int gattReadFailureCount, int gattDiscoveryFailureCount) {
    }
}
