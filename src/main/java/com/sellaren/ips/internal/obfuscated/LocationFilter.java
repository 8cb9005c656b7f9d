package com.sellaren.ips.internal.obfuscated;

/**
 * Filters the locations of the current positioning session with the motion events of a
 * PositionProvider.
 */
public interface LocationFilter {
}
