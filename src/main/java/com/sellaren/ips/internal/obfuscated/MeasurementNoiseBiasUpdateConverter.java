package com.sellaren.ips.internal.obfuscated;

public final class MeasurementNoiseBiasUpdateConverter implements Transform<String, Double> {
    public static final MeasurementNoiseBiasUpdateConverter INSTANCE = new MeasurementNoiseBiasUpdateConverter();
    public MeasurementNoiseBiasUpdateConverter() {
    }


    @Override
    public Double invoke(String raw) {
        Double d = (Double)ValueParser.parse(raw, Double.class);
        return d;
    }
}
