package com.sellaren.ips.internal.obfuscated;

public final class MeasurementNoiseLineBiasConverter implements Transform<String, Double> {
    public static final MeasurementNoiseLineBiasConverter INSTANCE = new MeasurementNoiseLineBiasConverter();
    public MeasurementNoiseLineBiasConverter() {
    }

    @Override
    public Double invoke(String raw) {
        Double d = (Double)ValueParser.parse(raw, Double.class);

        return d;
    }
}
