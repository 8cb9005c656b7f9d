package com.sellaren.ips.internal.obfuscated;

public final class HeadingBiasFlagConverter implements Transform<String, Boolean> {

    public static final HeadingBiasFlagConverter INSTANCE = new HeadingBiasFlagConverter();
    public HeadingBiasFlagConverter() {
    }

    @Override
    public Boolean invoke(String s) {
        return (Boolean)ValueParser.parse(s, Boolean.class);
    }
}
