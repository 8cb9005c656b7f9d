/*
 * Checked base exception that both IterationLimitException and ParseException extend.
 */
package com.sellaren.ips.internal.obfuscated;

public class JsonParseException extends Exception {
    public JsonParseException(String message) {
        super(message);
    }
}
