package com.sellaren.ips.internal.obfuscated;

/**
 * getState also returns UNKNOWN when the estimator is disabled.
 */
public enum WalkingState {
    /** The user is not moving, running, walking. */
    STANDING,
    /** The user is walking as defined by the current walking state estimator settings. */
    WALKING,
    /** The user is running as defined by the current walking state estimator settings. */
    RUNNING,
    /** The walking state is unavailable. */
    UNKNOWN;

    private WalkingState() {
    }
}
