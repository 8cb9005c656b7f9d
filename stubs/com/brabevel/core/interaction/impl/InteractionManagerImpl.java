/*
 * Stand-in for the mapping SDK's BLE interaction manager (outside code that can't be had). There is
 * no radio here, so start and stop do nothing.
 */
package com.brabevel.core.interaction.impl;

import android.content.Context;
import com.brabevel.core.feature.FeatureAvailabilityCoordinator;
import com.brabevel.core.interaction.InteractionManager;
import com.brabevel.core.interaction.ble.BluetoothSanityCoordinator;
import com.brabevel.core.interaction.ble.advertiser.BleDeviceAdvertiser;
import com.brabevel.core.interaction.ble.scanner.BleDeviceScanner;
import com.brabevel.core.management.ConfigurationManager;
import com.brabevel.core.management.UserManager;
import com.brabevel.core.util.CppSharedPtr;

public class InteractionManagerImpl implements InteractionManager {
    public InteractionManagerImpl(CppSharedPtr cppSharedPtr, Context context, ConfigurationManager configurationManager,
                                  UserManager userManager, FeatureAvailabilityCoordinator featureAvailabilityCoordinator,
                                  BluetoothSanityCoordinator bluetoothSanityCoordinator, BleDeviceScanner bleDeviceScanner,
                                  BleDeviceAdvertiser bleDeviceAdvertiser) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
