package com.sellaren.ips.internal.obfuscated;

public final class ProcessNoiseBiasUpdateConverter implements Transform<String, Double> {
    public static final ProcessNoiseBiasUpdateConverter INSTANCE = new ProcessNoiseBiasUpdateConverter();
    public ProcessNoiseBiasUpdateConverter() {
    }

    @Override
    public Double invoke(String raw) {
        Double d = (Double)ValueParser.parse(raw, Double.class);
        return d;
    }
}
