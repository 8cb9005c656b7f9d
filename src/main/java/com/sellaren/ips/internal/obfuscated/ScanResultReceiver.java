package com.sellaren.ips.internal.obfuscated;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Passes the scan results carried in a BLE_SCAN broadcast to the callback. Broadcasts without them
 * are ignored.
 */
public final class ScanResultReceiver extends BroadcastReceiver {
    private final ScanResultCallback callback;

    public ScanResultReceiver(ScanResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        List<ScanResult> results = intent.getParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT);
        if (results != null) {
            callback.onScanResults(results);
        }
    }
}
