/*
 * Parses a String into a Double through ValueParser, as the String parser of the
 * ocadMaxMeasuredRssiMinThreshold_android setting, whose default is -75.0.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OcadMaxMeasuredRssiConverter extends Lambda implements Function1 {
    public static final OcadMaxMeasuredRssiConverter INSTANCE = new OcadMaxMeasuredRssiConverter();

    public OcadMaxMeasuredRssiConverter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Only String arguments pass this cast; anything else throws ClassCastException.
        return convert((String) o);
    }

    public final Object convert(final String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Object value = ValueParser.parse(it, Double.class);
        return value;
    }
}
