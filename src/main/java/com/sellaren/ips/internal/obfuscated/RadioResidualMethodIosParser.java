package com.sellaren.ips.internal.obfuscated;

final class RadioResidualMethodIosParser implements Transform<String, RadioResidualMethod> {

    public static final RadioResidualMethodIosParser INSTANCE = new RadioResidualMethodIosParser();

    RadioResidualMethodIosParser() {
    }

    @Override
    public RadioResidualMethod invoke(String s) {

        return RadioResidualMethod.Companion.fromLabel(s);
    }
}
