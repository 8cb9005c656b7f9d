package com.sellaren.ips.internal.obfuscated;

final class RadioResidualMethodIosSerializer implements Transform<RadioResidualMethod, String> {
    public static final RadioResidualMethodIosSerializer INSTANCE = new RadioResidualMethodIosSerializer();

    RadioResidualMethodIosSerializer() {
    }

    @Override
    public String invoke(RadioResidualMethod value) {
        return value.getLabel();
    }
}
