package com.sellaren.ips.internal.obfuscated;

/**
 * A map that a positioning session cannot be built on.
 */
public class MapLoadingException extends Exception {
    public MapLoadingException(String message) {
        super(message);
    }
}
