package com.sellaren.ips.internal.obfuscated;

import android.bluetooth.le.ScanResult;

import java.util.List;

/**
 * Receives the BLE scan results that a ScanResultReceiver takes from a broadcast.
 */
public interface ScanResultCallback {
    void onScanResults(List<ScanResult> scanResults);
}
