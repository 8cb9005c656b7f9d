/*
 * Maps a label string to a RadioResidualMethod through the enum companion's fromLabel;
 * radioResidualMethodAndroid uses it as its main text-to-value function.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

final class RadioResidualMethodAndroidParser implements Function1<String, RadioResidualMethod> {

    public static final RadioResidualMethodAndroidParser INSTANCE = new RadioResidualMethodAndroidParser();

    RadioResidualMethodAndroidParser() {
    }

    @Override
    public RadioResidualMethod invoke(String s) {

        return RadioResidualMethod.Companion.fromLabel(s);
    }
}
