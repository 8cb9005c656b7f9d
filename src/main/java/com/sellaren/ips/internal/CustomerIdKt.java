/*
 * Derives a customer ID from an API key, returning a canonical UUID string or null. A key that
 * already parses as a UUID is re-rendered through UUID.toString. Otherwise the value is
 * Base64-decoded, run through ByteTransform.apply with fixed key bytes, read as UTF-8 and parsed
 * as a UUID.
 */
package com.sellaren.ips.internal;

import android.util.Base64;

import com.sellaren.ips.ApiKey;
import com.sellaren.ips.internal.obfuscated.ByteTransform;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.util.UUID;

public final class CustomerIdKt {
    public static final String toCustomerId(ApiKey apiKey) {
        Intrinsics.checkNotNullParameter(apiKey, "$this$toCustomerIdOrNull");
        try {
            return UUID.fromString(apiKey.getValue()).toString();
        } catch (Exception notUuid) {
            try {
                // Legacy keys are Base64 data that decodes to the customer UUID
                byte[] decode = Base64.decode(apiKey.getValue(), 0);
                Intrinsics.checkNotNullExpressionValue(decode, "Base64.decode(value, 0)");
                return UUID.fromString(new String(ByteTransform.apply(decode, "legacy-customer-id------------------".getBytes(Charsets.UTF_8)), Charsets.UTF_8)).toString();
            } catch (Exception notLegacy) {
                return null;
            }
        }
    }
}
