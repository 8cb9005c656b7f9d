/*
 * Reports a JSON parse that ran past its loop limit; MissingFieldException extends it.
 */
package com.sellaren.ips.internal.obfuscated;

public class IterationLimitException extends JsonParseException {
    public IterationLimitException(String message) {
        super(message);
    }
}
