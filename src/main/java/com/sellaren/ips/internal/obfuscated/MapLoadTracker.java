package com.sellaren.ips.internal.obfuscated;

/**
 * Follows the loading of the mock positioning's map; MockLocationProvider only keeps it.
 */
public interface MapLoadTracker {
}
