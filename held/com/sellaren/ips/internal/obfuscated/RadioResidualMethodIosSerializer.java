package com.sellaren.ips.internal.obfuscated;

final class RadioResidualMethodIosSerializer implements Transform<RadioResidualMethod, String> {
    public static final RadioResidualMethodIosSerializer INSTANCE = new RadioResidualMethodIosSerializer();

    RadioResidualMethodIosSerializer() {
    }

    @Override
    public String apply(RadioResidualMethod value) {
        return value.getLabel();
    }
}
