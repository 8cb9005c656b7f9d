/*
 * Signals an absent required JSON field; catching IterationLimitException also catches it.
 */
package com.sellaren.ips.internal.obfuscated;

public class MissingFieldException extends IterationLimitException {
    public MissingFieldException(String message) {
        super(message);
    }
}
