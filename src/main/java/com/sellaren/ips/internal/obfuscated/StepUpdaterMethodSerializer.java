/*
 * Writes a HeadingUpdateType as its label via getLabel, the value-to-text side of
 * stepUpdaterMethod in PositioningSettings2.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

final class StepUpdaterMethodSerializer implements Function1<HeadingUpdateType, String> {
    public static final StepUpdaterMethodSerializer INSTANCE = new StepUpdaterMethodSerializer();

    StepUpdaterMethodSerializer() {
    }

    @Override
    public String invoke(HeadingUpdateType value) {
        return value.getLabel();
    }
}
