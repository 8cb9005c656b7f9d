/*
 * Configures a JsonHttpClient for one server so that it also accepts status codes 201 through 299
 * and sends the API key in an Sdk-Access-Token header.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import java.util.Iterator;
import java.util.Map;

/**
 * Http client with authentication.
 */
public final class AuthenticatedApiClient extends JsonHttpClient
{
    public static final Companion Companion = new Companion();
    
    public AuthenticatedApiClient(final String apiKey, final String serverAddress) {
        super(serverAddress);
        // Accept every success status code from 201 to 299
        final Iterator iterator = ((Iterable) new IntRange(201, 299)).iterator();
        while (iterator.hasNext()) {
            final int code = ((IntIterator) iterator).nextInt();
            this.acceptedCodes.add(Integer.valueOf(code));
        }
        final Map<String, String> headers = this.headers;
        // put replaces any earlier value stored under the same header name.
        headers.put("Sdk-Access-Token", apiKey);
    }
    
    public static final class Companion
    {
        private Companion() {
            super();
        }
    }
}
