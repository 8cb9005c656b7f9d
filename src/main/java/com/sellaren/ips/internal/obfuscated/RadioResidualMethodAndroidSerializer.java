package com.sellaren.ips.internal.obfuscated;

final class RadioResidualMethodAndroidSerializer implements Transform<RadioResidualMethod, String> {
    public static final RadioResidualMethodAndroidSerializer INSTANCE = new RadioResidualMethodAndroidSerializer();

    RadioResidualMethodAndroidSerializer() {
    }

    @Override
    public String invoke(RadioResidualMethod value) {
        return value.getLabel();
    }
}
