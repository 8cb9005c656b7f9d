/*
 * Looks up a HeadingUpdateType by label through the companion's fromLabel, serving as the main
 * text-to-value function of stepUpdaterMethod.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

final class StepUpdaterMethodParser implements Function1<String, HeadingUpdateType> {

    public static final StepUpdaterMethodParser INSTANCE = new StepUpdaterMethodParser();

    StepUpdaterMethodParser() {
    }

    @Override
    public HeadingUpdateType invoke(String s) {
        return HeadingUpdateType.Companion.fromLabel(s);
    }
}
