/*
 * Callbacks for filter output; PressureKalmanFilter calls onEstimate after each step and
 * onSpeedChanged on changes.
 */
package com.sellaren.ips.internal.obfuscated;

public interface PressureListener {
   void onReset();

   void onSpeedChanged(MovementSpeed speed);

   void onEstimate(PressureFilterState estimate);
}
