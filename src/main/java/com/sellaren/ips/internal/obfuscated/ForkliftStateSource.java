/*
 * Registry of motion event listeners that exposes a BLE scan listener and a sensor listener.
 */
package com.sellaren.ips.internal.obfuscated;

public interface ForkliftStateSource extends ListenerRegistry<MotionEventListener> {
   BleScanListener getBleScanListener();

   SensorListener2 getSensorListener();
}
