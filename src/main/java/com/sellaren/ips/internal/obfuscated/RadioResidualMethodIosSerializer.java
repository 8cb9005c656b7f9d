/*
 * Writes a RadioResidualMethod as its label via getLabel, serving as the value-to-text function of
 * radioResidualMethodIos in PositioningSettings2.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

final class RadioResidualMethodIosSerializer implements Function1<RadioResidualMethod, String> {
    public static final RadioResidualMethodIosSerializer INSTANCE = new RadioResidualMethodIosSerializer();

    RadioResidualMethodIosSerializer() {
    }

    @Override
    public String invoke(RadioResidualMethod value) {
        return value.getLabel();
    }
}
