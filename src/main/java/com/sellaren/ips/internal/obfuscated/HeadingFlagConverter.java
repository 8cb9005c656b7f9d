package com.sellaren.ips.internal.obfuscated;

public final class HeadingFlagConverter implements Transform<String, Boolean> {

    public static final HeadingFlagConverter INSTANCE = new HeadingFlagConverter();
    public HeadingFlagConverter() {
    }

    @Override
    public Boolean invoke(String s) {
        Boolean bool = (Boolean)ValueParser.parse(s, Boolean.class);
        return bool;
    }
}
