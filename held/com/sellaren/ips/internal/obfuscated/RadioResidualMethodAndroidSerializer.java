package com.sellaren.ips.internal.obfuscated;

final class RadioResidualMethodAndroidSerializer implements Transform<RadioResidualMethod, String> {
    public static final RadioResidualMethodAndroidSerializer INSTANCE = new RadioResidualMethodAndroidSerializer();

    RadioResidualMethodAndroidSerializer() {
    }

    @Override
    public String apply(RadioResidualMethod value) {
        return value.getLabel();
    }
}
