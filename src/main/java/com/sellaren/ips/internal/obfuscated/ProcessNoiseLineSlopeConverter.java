/*
 * Parses text into the Double for processNoiseStdDevForLineBiasSlope by passing it to
 * ValueParser.parse with Double.class and casting the result.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

public final class ProcessNoiseLineSlopeConverter implements Function1<String, Double> {
    public static final ProcessNoiseLineSlopeConverter INSTANCE = new ProcessNoiseLineSlopeConverter();
    public ProcessNoiseLineSlopeConverter() {
    }
    @Override
    public Double invoke(String raw) {
        Double d = (Double)ValueParser.parse(raw, Double.class);
        return d;
    }
}
