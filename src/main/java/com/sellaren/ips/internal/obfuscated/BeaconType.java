package com.sellaren.ips.internal.obfuscated;

/**
 * The kind of radio a BeaconIdentifier names.
 */
public enum BeaconType {
    UNDEFINED,
    BLE_IBEACON,
    BLE_GENERIC,
    BLE_SLGENERIC,
    BLE_SENIONBEACON,
    BLE_EDDYSTONE_UID,
    WIFI_2p4GHz,
    WIFI_5GHz,
    WIFI_GENERIC
}
