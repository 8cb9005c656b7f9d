/*
 * Turns a RadioResidualMethod into its label with getLabel, giving radioResidualMethodAndroid the
 * text form that its label parser reads back.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

final class RadioResidualMethodAndroidSerializer implements Function1<RadioResidualMethod, String> {
    public static final RadioResidualMethodAndroidSerializer INSTANCE = new RadioResidualMethodAndroidSerializer();

    RadioResidualMethodAndroidSerializer() {
    }

    @Override
    public String invoke(RadioResidualMethod value) {
        return value.getLabel();
    }
}
