package com.sellaren.ips.internal.obfuscated;

public final class MinRadioLevelConverter implements Transform<String, Double> {
    public static final MinRadioLevelConverter INSTANCE = new MinRadioLevelConverter();
    public MinRadioLevelConverter() {
    }

    @Override
    public Double invoke(String raw) {
        Double d = (Double)ValueParser.parse(raw, Double.class);
        return d;
    }
}
