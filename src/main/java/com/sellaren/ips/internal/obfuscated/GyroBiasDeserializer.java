/*
 * Parses a String into a GyroBias with a new GyroBias.GyroBiasBuilder on each call. It is the
 * String parser of the gyroBias setting in GyroSettings.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class GyroBiasDeserializer extends Lambda<GyroBias> implements Function1<String, GyroBias> {
    public static final GyroBiasDeserializer INSTANCE = new GyroBiasDeserializer();

    GyroBiasDeserializer() {
        super(1);
    }

    @Override
    public final GyroBias invoke(final String it) {
        try {
            // The null check sits inside the try, so its failure is rethrown unchanged, just like
            // a parse failure.
            Intrinsics.checkNotNullParameter(it, "it");
            return new GyroBias.GyroBiasBuilder().parse(it);
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
