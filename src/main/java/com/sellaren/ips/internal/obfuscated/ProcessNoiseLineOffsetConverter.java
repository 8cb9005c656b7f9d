package com.sellaren.ips.internal.obfuscated;

public final class ProcessNoiseLineOffsetConverter implements Transform<String, Double> {
    public static final ProcessNoiseLineOffsetConverter INSTANCE = new ProcessNoiseLineOffsetConverter();
    public ProcessNoiseLineOffsetConverter() {
    }

    @Override
    public Double invoke(String raw) {
        Double d = (Double)ValueParser.parse(raw, Double.class);
        return d;
    }
}
