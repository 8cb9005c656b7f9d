/*
 * Parses a String into a PolygonGeometry through ValueParser, as a one-argument function reached
 * through its shared singleton.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CalibratedAreaConverter extends Lambda implements Function1 {
    public static final CalibratedAreaConverter INSTANCE = new CalibratedAreaConverter();

    public CalibratedAreaConverter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // A non-String argument fails this cast with ClassCastException before any parsing starts.
        return convert((String) o);
    }

    public final Object convert(final String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Object value = ValueParser.parse(it, PolygonGeometry.class);
        return value;
    }
}
