/*
 * Parses text into the Double for measurementNoiseStdDevForLineBias by casting the result of
 * ValueParser.parse for Double.class; the Setting gets the shared INSTANCE.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

public final class MeasurementNoiseLineBiasConverter implements Function1<String, Double> {
    public static final MeasurementNoiseLineBiasConverter INSTANCE = new MeasurementNoiseLineBiasConverter();
    public MeasurementNoiseLineBiasConverter() {
    }

    @Override
    public Double invoke(String raw) {
        Double d = (Double)ValueParser.parse(raw, Double.class);

        return d;
    }
}
