package com.sellaren.ips.internal.obfuscated;

/**
 * Thrown when no link at a node can be taken.
 */
public final class LinkSelectionException extends Exception {
    public LinkSelectionException(String message) {
        super(message);
    }
}
