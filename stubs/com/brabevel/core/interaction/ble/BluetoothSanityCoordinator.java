/*
 * Stand-in for the mapping SDK's Bluetooth health checks (outside code that can't be had).
 */
package com.brabevel.core.interaction.ble;

import com.brabevel.core.configuration.InteractionManagerConfiguration;

public class BluetoothSanityCoordinator {
    public BluetoothSanityCoordinator(InteractionManagerConfiguration configuration) {
    }
}
