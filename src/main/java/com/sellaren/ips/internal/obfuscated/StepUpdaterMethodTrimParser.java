package com.sellaren.ips.internal.obfuscated;
import kotlin.text.StringsKt;

final class StepUpdaterMethodTrimParser implements Transform<String, HeadingUpdateType> {
    public static final StepUpdaterMethodTrimParser INSTANCE = new StepUpdaterMethodTrimParser();

    StepUpdaterMethodTrimParser() {
    }

    @Override
    public HeadingUpdateType invoke(String s) {
        return HeadingUpdateType.Companion.fromLabel(StringsKt.trim(s, new char[]{}));
    }
}
