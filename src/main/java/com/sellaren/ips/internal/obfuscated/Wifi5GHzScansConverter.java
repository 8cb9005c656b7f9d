package com.sellaren.ips.internal.obfuscated;

public final class Wifi5GHzScansConverter implements Transform<String, Boolean> {
    public static final Wifi5GHzScansConverter INSTANCE = new Wifi5GHzScansConverter();
    public Wifi5GHzScansConverter() {
    }

    @Override
    public Boolean invoke(String raw) {
        Boolean aBoolean = (Boolean)ValueParser.parse(raw, Boolean.class);

        return aBoolean;
    }
}
