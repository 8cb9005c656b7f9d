package com.sellaren.ips.internal.obfuscated;

/**
 * Thrown by a call that the object it is made on does not support.
 */
public class UnsupportedException extends UnsupportedOperationException {
    public UnsupportedException(String message) {
        super(message);
    }
}
