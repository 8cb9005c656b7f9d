package com.sellaren.ips.internal.obfuscated;

public final class BackgroundFlagConverter implements Transform<String, Boolean> {

    public static final BackgroundFlagConverter INSTANCE = new BackgroundFlagConverter();
    public BackgroundFlagConverter() {
    }

    @Override
    public Boolean invoke(String s) {
        Boolean bool = (Boolean)ValueParser.parse(s, Boolean.class);
        return bool;
    }
}
