/*
 * Writes a HeadingSimulationType as its label with getLabel; stepSimulatorMethod uses it to turn
 * its value into text.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

final class StepSimulatorMethodSerializer implements Function1<HeadingSimulationType, String> {
    public static final StepSimulatorMethodSerializer INSTANCE = new StepSimulatorMethodSerializer();

    StepSimulatorMethodSerializer() {
    }

    @Override
    public String invoke(HeadingSimulationType value) {
        return value.getLabel();
    }
}
