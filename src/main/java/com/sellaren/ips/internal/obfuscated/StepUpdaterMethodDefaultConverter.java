/*
 * Fallback parser for stepUpdaterMethod that calls ValueParser.parse with HeadingUpdateType.class;
 * it is chosen only if StepUpdaterMethodParser.INSTANCE is null.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

public final class StepUpdaterMethodDefaultConverter implements Function1<String, HeadingUpdateType> {

    public static final StepUpdaterMethodDefaultConverter INSTANCE = new StepUpdaterMethodDefaultConverter();

    public StepUpdaterMethodDefaultConverter() {
    }

    @Override
    public HeadingUpdateType invoke(String raw) {
        return (HeadingUpdateType)ValueParser.parse(raw, HeadingUpdateType.class);
    }
}
