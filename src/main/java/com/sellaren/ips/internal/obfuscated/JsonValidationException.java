package com.sellaren.ips.internal.obfuscated;

/**
 * A JSON object that lacks a field its type requires.
 */
public class JsonValidationException extends InvalidJsonException {
    public JsonValidationException(String message) {
        super(message);
    }
}
