/*
 * Turns a String into a boolean with Boolean.parseBoolean, for the useGyroBias config field of the
 * iOS gyro-bias setting.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class GyroBiasIosFlagParser extends Lambda implements Function1 {
    public static final GyroBiasIosFlagParser INSTANCE = new GyroBiasIosFlagParser();

    GyroBiasIosFlagParser() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return convert((String) o);
    }

    public final boolean convert(final String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The check ignores case: "True" gives true, and any other text gives false.
        return Boolean.parseBoolean(it);
    }
}
