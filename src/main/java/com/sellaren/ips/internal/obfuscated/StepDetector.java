/*
 * Contract for turning accelerometer and motion-state samples into steps, a walking state and a
 * speed.
 */
package com.sellaren.ips.internal.obfuscated;

public interface StepDetector {
    WalkingState getState();

    void setListener(StepListener listener);

    void onMotionState(RecordingState motionSensorState);

    void onAcc(GeoPosition acc);

    double getSpeed();
}
