package com.sellaren.ips.internal.obfuscated;

/**
 * Whether the position moves: UNDEFINED before any fix, VARIABLE while it moves, PENDING_STEADY
 * while a stable position waits for enough steady fixes, and STEADY after them.
 */
public enum PositionVariabilityState {
    UNDEFINED,
    VARIABLE,
    PENDING_STEADY,
    STEADY
}
