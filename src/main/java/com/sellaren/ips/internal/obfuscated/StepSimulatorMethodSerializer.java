package com.sellaren.ips.internal.obfuscated;

final class StepSimulatorMethodSerializer implements Transform<HeadingSimulationType, String> {
    public static final StepSimulatorMethodSerializer INSTANCE = new StepSimulatorMethodSerializer();

    StepSimulatorMethodSerializer() {
    }

    @Override
    public String invoke(HeadingSimulationType value) {
        return value.getLabel();
    }
}
