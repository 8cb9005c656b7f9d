/*
 * Stand-in for the mapping SDK's BLE scanner (outside code that can't be had). There is no radio
 * here, so start and stop do nothing.
 */
package com.brabevel.core.interaction.ble.scanner;

import android.content.Context;
import com.brabevel.BleScannerConfig;
import com.brabevel.PositionDataHub;

public class BleDeviceScanner {
    public BleDeviceScanner(Context context, PositionDataHub positionDataHub, BleScannerConfig config) {
    }

    public void start() {
    }

    public void stop() {
    }
}
