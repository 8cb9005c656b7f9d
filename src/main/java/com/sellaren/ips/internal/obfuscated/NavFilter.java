/*
 * Defines the contract of a navigation filter: sensor and event inputs arrive through the on*
 * methods, outputs go to the one listener given to setListener, and reset, getFloorState and
 * isReady expose its lifecycle and state.
 */
package com.sellaren.ips.internal.obfuscated;

public interface NavFilter {
   void reset();

   void onHeadingChanged(double heading);

   void onRelativeMove(long relativeMovementEvaluationTime, double distance, double headingInRad);

   void setListener(NavFilterListener listener);

   void onFloorChange(ParticleSet state);

   void onBleScan(ScanSnapshot bleScan);

   void onGyro(TimedPosition gyro);

   void onMag(VectorPosition mag);

   void onMotionSensorState(RecordingState motionSensorState);

   void onNativeStepCount(Source nativeStepCount);

   void onAcc(GeoPosition acc);

   void onPressure(TimeSample pressure);

   void onApplicationState(AppForegroundState applicationState);

   ParticleSet getFloorState();

   boolean isReady();

   void onStep();
}
