package com.sellaren.ips.internal.obfuscated;

/**
 * JSON that can't be turned into its object.
 */
public class InvalidJsonException extends JsonParseException {
    public InvalidJsonException(String message) {
        super(message);
    }
}
