/*
 * Contract for a tracker that is fed timed samples and reports speed and estimates.
 */
package com.sellaren.ips.internal.obfuscated;

public interface PressureTracker {
   MovementSpeed getSpeed();

   boolean isReady();

   PressureFilterState getEstimate();

   void setListener(PressureListener listener);

   void update(TimeSample pressure);
}
