/*
 * Receives walking-state changes and step timestamps from a step detector.
 */
package com.sellaren.ips.internal.obfuscated;

public interface StepListener {
    void onWalkingStateChanged(WalkingState state, double speed);

    void onStepTime(long time);
}
