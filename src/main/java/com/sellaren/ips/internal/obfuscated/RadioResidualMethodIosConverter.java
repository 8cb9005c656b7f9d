/*
 * Fallback parser for radioResidualMethodIos that calls ValueParser.parse with
 * RadioResidualMethod.class; it is chosen only if RadioResidualMethodIosParser.INSTANCE is null.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

public final class RadioResidualMethodIosConverter implements Function1<String, RadioResidualMethod> {

    public static final RadioResidualMethodIosConverter INSTANCE = new RadioResidualMethodIosConverter();

    public RadioResidualMethodIosConverter() {}

    @Override
    public RadioResidualMethod invoke(String value) {
        return (RadioResidualMethod) ValueParser.parse(value, RadioResidualMethod.class);
    }
}
