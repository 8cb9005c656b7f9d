package com.sellaren.ips.internal.obfuscated;
import kotlin.text.StringsKt;

final class RadioResidualMethodTrimParser implements Transform<String, RadioResidualMethod> {

    public static final RadioResidualMethodTrimParser INSTANCE = new RadioResidualMethodTrimParser();

    RadioResidualMethodTrimParser() {
    }

    @Override
    public RadioResidualMethod invoke(String s) {

        return RadioResidualMethod.Companion.fromLabel(StringsKt.trim(s, new char[]{}));
    }
}
