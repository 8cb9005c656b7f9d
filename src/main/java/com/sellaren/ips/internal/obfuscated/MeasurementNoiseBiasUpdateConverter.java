/*
 * Parses text into the Double for measurementNoiseStdDevForBiasUpdate by casting what
 * ValueParser.parse returns for Double.class; PositioningSettings2 passes the shared INSTANCE.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

public final class MeasurementNoiseBiasUpdateConverter implements Function1<String, Double> {
    public static final MeasurementNoiseBiasUpdateConverter INSTANCE = new MeasurementNoiseBiasUpdateConverter();
    public MeasurementNoiseBiasUpdateConverter() {
    }


    @Override
    public Double invoke(String raw) {
        Double d = (Double)ValueParser.parse(raw, Double.class);
        return d;
    }
}
