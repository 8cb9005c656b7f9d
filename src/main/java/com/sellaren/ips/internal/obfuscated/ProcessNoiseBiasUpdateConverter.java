/*
 * Parses text into the Double for processNoiseStdDevForBiasUpdate by casting the result of
 * ValueParser.parse with Double.class; the Setting holds the shared INSTANCE.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

public final class ProcessNoiseBiasUpdateConverter implements Function1<String, Double> {
    public static final ProcessNoiseBiasUpdateConverter INSTANCE = new ProcessNoiseBiasUpdateConverter();
    public ProcessNoiseBiasUpdateConverter() {
    }

    @Override
    public Double invoke(String raw) {
        Double d = (Double)ValueParser.parse(raw, Double.class);
        return d;
    }
}
