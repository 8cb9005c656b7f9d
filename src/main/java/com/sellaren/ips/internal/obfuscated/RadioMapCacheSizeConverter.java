/*
 * Parses text into the Integer for radioMapCacheSize, default 300, by casting what
 * ValueParser.parse returns for Integer.class; the shared INSTANCE is used.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

public final class RadioMapCacheSizeConverter implements Function1<String, Integer> {
    public static final RadioMapCacheSizeConverter INSTANCE = new RadioMapCacheSizeConverter();
    public RadioMapCacheSizeConverter() {
    }

    @Override
    public Integer invoke(String raw) {
        Integer integer = (Integer)ValueParser.parse(raw, Integer.class);
        return integer;
    }
}
