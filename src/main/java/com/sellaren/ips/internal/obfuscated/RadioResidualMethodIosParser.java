/*
 * Looks up a RadioResidualMethod by its label through the companion's fromLabel;
 * radioResidualMethodIos uses it as its main text-to-value function.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

final class RadioResidualMethodIosParser implements Function1<String, RadioResidualMethod> {

    public static final RadioResidualMethodIosParser INSTANCE = new RadioResidualMethodIosParser();

    RadioResidualMethodIosParser() {
    }

    @Override
    public RadioResidualMethod invoke(String s) {

        return RadioResidualMethod.Companion.fromLabel(s);
    }
}
