package com.sellaren.ips.internal.obfuscated;

public final class RadioResidualMethodAndroidDefaultConverter implements Transform<String, RadioResidualMethod> {
    public static final RadioResidualMethodAndroidDefaultConverter INSTANCE = new RadioResidualMethodAndroidDefaultConverter();
    public RadioResidualMethodAndroidDefaultConverter() {
    }

    @Override
    public RadioResidualMethod invoke(String raw) {
        return (RadioResidualMethod)ValueParser.parse(raw, RadioResidualMethod.class);
    }
}
