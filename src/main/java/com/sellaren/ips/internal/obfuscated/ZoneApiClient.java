/*
 * JsonHttpClient set up for the zone service. Its base URL comes from SdkConfig.getSipsUrl(),
 * every status from 201 to 299 is added to its accepted codes, and the given token is stored under
 * the Sdk-Access-Token header. ZoneSessionManager passes it to each ZoneSession it creates.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Iterator;
import java.util.Map;

public final class ZoneApiClient extends JsonHttpClient {

    public static final ZoneApiClient.Companion Companion = new ZoneApiClient.Companion(null);

    public ZoneApiClient(String token) {
        super(SdkConfig.getSipsUrl());
        // A null token fails this check, after the superclass constructor has already run.
        Intrinsics.checkNotNullParameter(token, "apiKey");

        // Every 2xx status apart from 200 is accepted as well
        Iterator iterator = ((Iterable) new IntRange(201, 299)).iterator();

        while(iterator.hasNext()) {
            int code = ((IntIterator)iterator).nextInt();
            this.acceptedCodes.add(code);
        }

        Map extraHeaders = this.headers;
        Intrinsics.checkNotNullExpressionValue(extraHeaders, "extraHeaders");
        // Stores the token in the inherited header map; putting the same key again would replace
        // it.
        extraHeaders.put("Sdk-Access-Token", token);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
