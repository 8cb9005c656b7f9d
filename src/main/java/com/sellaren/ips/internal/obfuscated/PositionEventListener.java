package com.sellaren.ips.internal.obfuscated;

/**
 * Adds nothing to MotionEventListener, so provider listeners receive exactly the tracker's events.
 */
public interface PositionEventListener extends MotionEventListener {
}
