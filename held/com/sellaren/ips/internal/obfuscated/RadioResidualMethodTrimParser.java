package com.sellaren.ips.internal.obfuscated;

final class RadioResidualMethodTrimParser implements Transform<String, RadioResidualMethod> {

    public static final RadioResidualMethodTrimParser INSTANCE = new RadioResidualMethodTrimParser();

    RadioResidualMethodTrimParser() {
    }

    @Override
    public RadioResidualMethod apply(String s) {

        return RadioResidualMethod.Companion.fromLabel(StringUtil.trim(s, new char[]{}));
    }
}
