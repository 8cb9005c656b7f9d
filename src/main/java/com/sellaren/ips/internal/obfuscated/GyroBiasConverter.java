/*
 * Parses a String into a GyroBias through ValueParser. GyroSettings keeps it only as a fallback
 * for a null GyroBias deserializer.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GyroBiasConverter extends Lambda implements Function1 {
    public static final GyroBiasConverter INSTANCE = new GyroBiasConverter();

    public GyroBiasConverter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Casts to String, so other argument types fail with ClassCastException.
        return convert((String) o);
    }

    public final Object convert(final String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Object value = ValueParser.parse(it, GyroBias.class);
        return value;
    }
}
