package com.sellaren.ips.internal.obfuscated;

/**
 * Tells whether the device has a network connection now.
 */
public interface NetworkStatusHelper {
    boolean isOnline();
}
