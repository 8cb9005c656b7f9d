/*
 * Tracks a step-rate speed and a walking state from step times, motion-state changes and
 * speed-decay requests.
 */
package com.sellaren.ips.internal.obfuscated;

public interface WalkingStateEstimator {
    WalkingState getState();

    void onMotionState(RecordingState motionSensorState);

    void update(long updateTime);

    double getSpeed();

    void dampenSpeed();
}
