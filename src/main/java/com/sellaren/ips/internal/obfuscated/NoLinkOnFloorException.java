package com.sellaren.ips.internal.obfuscated;

/**
 * Thrown when a point can't be placed on the network: no link lies on its floor.
 */
public final class NoLinkOnFloorException extends Exception {
    public NoLinkOnFloorException(String message) {
        super(message);
    }
}
