/*
 * Receives a navigation filter's outputs: heading changes and estimates, positions with
 * uncertainty and status, and motion-state estimates.
 */
package com.sellaren.ips.internal.obfuscated;

public interface NavFilterListener {
   void onHeadingChanged(double heading);

   void onHeadingEstimate(NavFilterHeadingEstimate estimate);

   void onPositionUpdate(SLCoordinate3D location, double uncertainty, LocationStatus status, MeasurementSource source, AvailabilityState availability, PositionVariabilityState type);

   void onPositionEstimate(MotionState estimate);
}
