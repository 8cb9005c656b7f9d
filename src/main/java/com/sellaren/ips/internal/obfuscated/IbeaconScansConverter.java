package com.sellaren.ips.internal.obfuscated;

public final class IbeaconScansConverter implements Transform<String, Boolean> {
    public static final IbeaconScansConverter INSTANCE = new IbeaconScansConverter();
    public IbeaconScansConverter() {
    }

    @Override
    public Boolean invoke(String raw) {
        Boolean bool = (Boolean)ValueParser.parse(raw, Boolean.class);
        return bool;
    }
}
