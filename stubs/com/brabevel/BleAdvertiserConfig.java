/*
 * Stand-in for the mapping SDK's BLE advertiser settings (outside code that can't be had). The
 * advertiser stand-in has no radio to set up, so nothing reads the settings.
 */
package com.brabevel;

public class BleAdvertiserConfig {
    public BleAdvertiserConfig(String beaconServiceUuid, String advertisingServiceUuid, String deviceIdCharUuid,
                               long advertiseDuration, long silenceDuration, int sanityCycleThreshold) {
    }
}
