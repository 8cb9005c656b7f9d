package com.sellaren.ips.internal.obfuscated;

public final class RadioResidualMethodIosConverter implements Transform<String, RadioResidualMethod> {

    public static final RadioResidualMethodIosConverter INSTANCE = new RadioResidualMethodIosConverter();

    public RadioResidualMethodIosConverter() {}

    @Override
    public RadioResidualMethod invoke(String value) {
        return (RadioResidualMethod) ValueParser.parse(value, RadioResidualMethod.class);
    }
}
