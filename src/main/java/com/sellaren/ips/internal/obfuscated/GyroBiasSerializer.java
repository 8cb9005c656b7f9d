/*
 * Writes a GyroBias to a JSON String with a new GyroBias.GyroBiasBuilder on each call.
 * GyroSettings pairs it with GyroBiasDeserializer for the gyroBias setting.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class GyroBiasSerializer extends Lambda<String> implements Function1<GyroBias, String> {
    public static final GyroBiasSerializer INSTANCE = new GyroBiasSerializer();

    GyroBiasSerializer() {
        super(1);
    }

    @Override
    public final String invoke(final GyroBias it) {
        try {
            String value = new GyroBias.GyroBiasBuilder().toJson(it);
            // A null result from toJson fails here instead of reaching the setting.
            Intrinsics.checkNotNullExpressionValue(value, "GyroBiasImpl.Builder().writeObjectToString(it)");
            return value;
        } catch (Throwable error) {
            // rethrow throws by itself, so this throw only satisfies the compiler.
            throw rethrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
