package com.sellaren.ips.internal.obfuscated;

/**
 * A response whose status code the client does not accept, with the error body the server sent.
 */
public class HttpStatusException extends Exception {

    public HttpStatusException(int statusCode, String details) {
        super("HTTP " + statusCode + ": " + details);
    }
}
