/*
 * Parses a String into a Boolean through ValueParser. GyroSettings uses it as the String parser of
 * the useGyroBias_ios setting.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GyroBiasIosConverter extends Lambda implements Function1 {
    public static final GyroBiasIosConverter INSTANCE = new GyroBiasIosConverter();

    public GyroBiasIosConverter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return convert((String) o);
    }

    public final Object convert(final String it) {
        // A null argument fails here, before ValueParser is reached.
        Intrinsics.checkNotNullParameter(it, "it");
        Object value = ValueParser.parse(it, Boolean.class);
        return value;
    }
}
