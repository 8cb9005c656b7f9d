/*
 * Stand-in for the mapping SDK's BLE advertiser (outside code that can't be had). There is no radio
 * here, so start and stop do nothing.
 */
package com.brabevel.core.interaction.ble.advertiser;

import android.content.Context;
import com.brabevel.BleAdvertiserConfig;

public class BleDeviceAdvertiser {
    public BleDeviceAdvertiser(Context context, BleAdvertiserConfig config) {
    }

    public void start() {
    }

    public void stop() {
    }
}
