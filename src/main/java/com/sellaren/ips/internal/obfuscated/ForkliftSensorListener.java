/*
 * Registry of motion listeners that accepts raw gyro and acceleration samples.
 */
package com.sellaren.ips.internal.obfuscated;

public interface ForkliftSensorListener extends ListenerRegistry<ForkliftMotionListener> {
   void onGyroMeasurement(TimedPosition gyro);

   void onAccMeasurement(GeoPosition acc);
}
