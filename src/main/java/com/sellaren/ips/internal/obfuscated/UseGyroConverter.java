/*
 * Parses a String into a Boolean through ValueParser, as the String parser of the useGyro setting
 * in GyroSettings.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UseGyroConverter extends Lambda implements Function1 {
    public static final UseGyroConverter INSTANCE = new UseGyroConverter();

    public UseGyroConverter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return convert((String) o);
    }

    public final Object convert(final String it) {
        // Null input fails here with an exception before ValueParser runs.
        Intrinsics.checkNotNullParameter(it, "it");
        Object value = ValueParser.parse(it, Boolean.class);
        return value;
    }
}
