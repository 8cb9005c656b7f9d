/*
 * Generic fallback parser for stepSimulatorMethod: it calls ValueParser.parse with
 * HeadingSimulationType.class and is picked only when StepSimulatorMethodParser.INSTANCE is null,
 * otherwise the label lookup is used.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

public final class StepSimulatorMethodDefaultConverter implements Function1<String, HeadingSimulationType> {
    public static final StepSimulatorMethodDefaultConverter INSTANCE = new StepSimulatorMethodDefaultConverter();
    public StepSimulatorMethodDefaultConverter() {
    }

    @Override
    public HeadingSimulationType invoke(String raw) {
        HeadingSimulationType t = (HeadingSimulationType) ValueParser.parse(raw, HeadingSimulationType.class);
        return t;
    }
}
