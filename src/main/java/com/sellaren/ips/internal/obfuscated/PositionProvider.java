package com.sellaren.ips.internal.obfuscated;

/**
 * Exposes input listeners for BLE, sensors and sessions. Output goes to registered
 * PositionEventListeners.
 */
public interface PositionProvider extends ListenerRegistry<PositionEventListener> {
    BleScanListener getBleListener();

    SensorListener2 getSensorListener();

    PositioningSessionListener getLocationListener();
}
