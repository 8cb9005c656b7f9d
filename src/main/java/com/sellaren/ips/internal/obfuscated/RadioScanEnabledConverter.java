package com.sellaren.ips.internal.obfuscated;

public final class RadioScanEnabledConverter implements Transform<String, Boolean> {
    public static final RadioScanEnabledConverter INSTANCE = new RadioScanEnabledConverter();
    public RadioScanEnabledConverter() {
    }

    @Override
    public Boolean invoke(String raw) {
        Boolean bool = (Boolean)ValueParser.parse(raw, Boolean.class);
        return bool;
    }
}
