package com.sellaren.ips.internal.obfuscated;

/**
 * Receives each BLE scan as it arrives.
 */
public interface BleScanListener {
    void onBleScan(ScanSnapshot bleScan);
}
