package com.sellaren.ips.internal.obfuscated;

public final class StepSimulatorMethodDefaultConverter implements Transform<String, HeadingSimulationType> {
    public static final StepSimulatorMethodDefaultConverter INSTANCE = new StepSimulatorMethodDefaultConverter();
    public StepSimulatorMethodDefaultConverter() {
    }

    @Override
    public HeadingSimulationType invoke(String raw) {
        HeadingSimulationType t = (HeadingSimulationType) ValueParser.parse(raw, HeadingSimulationType.class);
        return t;
    }
}
