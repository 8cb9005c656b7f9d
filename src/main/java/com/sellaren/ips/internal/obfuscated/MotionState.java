/*
 * Seven motion states such as STANDING, WALKING, STAIR and ELEVATOR.
 */
package com.sellaren.ips.internal.obfuscated;

public enum MotionState {
    UNKNOWN,
    STANDING,
    WALKING,
    RUNNING,
    STAIR,
    ESCALATOR,
    ELEVATOR;

    private MotionState() {
    }
}
