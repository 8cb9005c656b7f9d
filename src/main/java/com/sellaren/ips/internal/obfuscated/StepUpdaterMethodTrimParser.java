/*
 * Reads the stepUpdaterMethod ConfigField. StringsKt.trim removes double quotes from both ends, so
 * "abc" and abc both reach fromLabel as abc.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

final class StepUpdaterMethodTrimParser implements Function1<String, HeadingUpdateType> {
    public static final StepUpdaterMethodTrimParser INSTANCE = new StepUpdaterMethodTrimParser();

    StepUpdaterMethodTrimParser() {
    }

    @Override
    public HeadingUpdateType invoke(String s) {
        return HeadingUpdateType.Companion.fromLabel(StringsKt.trim(s, new char[]{'"'}));
    }
}
