/*
 * Resolves a HeadingSimulationType from its label through the enum's lookup.fromLabel;
 * stepSimulatorMethod uses it as its text-to-value function.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

final class StepSimulatorMethodParser implements Function1<String, HeadingSimulationType> {

    public static final StepSimulatorMethodParser INSTANCE = new StepSimulatorMethodParser();

    StepSimulatorMethodParser() {
    }

    @Override
    public HeadingSimulationType invoke(String s) {
        return HeadingSimulationType.lookup.fromLabel(s);
    }
}
