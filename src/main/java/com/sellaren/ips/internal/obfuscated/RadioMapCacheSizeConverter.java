package com.sellaren.ips.internal.obfuscated;

public final class RadioMapCacheSizeConverter implements Transform<String, Integer> {
    public static final RadioMapCacheSizeConverter INSTANCE = new RadioMapCacheSizeConverter();
    public RadioMapCacheSizeConverter() {
    }

    @Override
    public Integer invoke(String raw) {
        Integer integer = (Integer)ValueParser.parse(raw, Integer.class);
        return integer;
    }
}
