/*
 * Generic text-to-RadioResidualMethod conversion through ValueParser.parse with the enum class;
 * radioResidualMethodAndroid picks it only when RadioResidualMethodAndroidParser.INSTANCE is null,
 * and otherwise uses the label-based parser.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

public final class RadioResidualMethodAndroidDefaultConverter implements Function1<String, RadioResidualMethod> {
    public static final RadioResidualMethodAndroidDefaultConverter INSTANCE = new RadioResidualMethodAndroidDefaultConverter();
    public RadioResidualMethodAndroidDefaultConverter() {
    }

    @Override
    public RadioResidualMethod invoke(String raw) {
        return (RadioResidualMethod)ValueParser.parse(raw, RadioResidualMethod.class);
    }
}
