/*
 * Parses text into the Double for processNoiseStdDevForLineBiasOffset by casting what
 * ValueParser.parse returns for Double.class; PositioningSettings2 uses the shared INSTANCE.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

public final class ProcessNoiseLineOffsetConverter implements Function1<String, Double> {
    public static final ProcessNoiseLineOffsetConverter INSTANCE = new ProcessNoiseLineOffsetConverter();
    public ProcessNoiseLineOffsetConverter() {
    }

    @Override
    public Double invoke(String raw) {
        Double d = (Double)ValueParser.parse(raw, Double.class);
        return d;
    }
}
