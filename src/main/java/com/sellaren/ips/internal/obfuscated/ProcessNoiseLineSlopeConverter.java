package com.sellaren.ips.internal.obfuscated;

public final class ProcessNoiseLineSlopeConverter implements Transform<String, Double> {
    public static final ProcessNoiseLineSlopeConverter INSTANCE = new ProcessNoiseLineSlopeConverter();
    public ProcessNoiseLineSlopeConverter() {
    }
    @Override
    public Double invoke(String raw) {
        Double d = (Double)ValueParser.parse(raw, Double.class);
        return d;
    }
}
