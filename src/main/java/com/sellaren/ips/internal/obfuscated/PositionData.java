package com.sellaren.ips.internal.obfuscated;

/**
 * Declares nothing; PositionSource, which extends it, holds the state machine's thresholds.
 */
public interface PositionData {
}
