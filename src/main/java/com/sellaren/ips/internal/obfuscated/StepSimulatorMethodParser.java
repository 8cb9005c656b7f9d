package com.sellaren.ips.internal.obfuscated;

final class StepSimulatorMethodParser implements Transform<String, HeadingSimulationType> {

    public static final StepSimulatorMethodParser INSTANCE = new StepSimulatorMethodParser();

    StepSimulatorMethodParser() {
    }

    @Override
    public HeadingSimulationType invoke(String s) {
        return HeadingSimulationType.lookup.fromLabel(s);
    }
}
