package com.sellaren.ips.internal.obfuscated;

final class RadioResidualMethodAndroidParser implements Transform<String, RadioResidualMethod> {

    public static final RadioResidualMethodAndroidParser INSTANCE = new RadioResidualMethodAndroidParser();

    RadioResidualMethodAndroidParser() {
    }

    @Override
    public RadioResidualMethod invoke(String s) {

        return RadioResidualMethod.Companion.fromLabel(s);
    }
}
