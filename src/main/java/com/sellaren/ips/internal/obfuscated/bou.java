package com.sellaren.ips.internal.obfuscated;

/**
 * Thrown when a point can't be placed on the network: no link lies on its floor.
 */
public final class bou extends Exception {
    public bou(String message) {
        super(message);
    }
}
