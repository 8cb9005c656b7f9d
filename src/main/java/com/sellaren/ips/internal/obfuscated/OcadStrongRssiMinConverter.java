/*
 * Parses a String into a Double through ValueParser, as the String parser of the
 * ocadStrongRssiMinThreshold_android setting, whose default is -80.0.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OcadStrongRssiMinConverter extends Lambda implements Function1 {
    public static final OcadStrongRssiMinConverter INSTANCE = new OcadStrongRssiMinConverter();

    public OcadStrongRssiMinConverter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return convert((String) o);
    }

    public final Object convert(final String it) {
        // Null input fails here with an exception before ValueParser runs.
        Intrinsics.checkNotNullParameter(it, "it");
        Object value = ValueParser.parse(it, Double.class);
        return value;
    }
}
