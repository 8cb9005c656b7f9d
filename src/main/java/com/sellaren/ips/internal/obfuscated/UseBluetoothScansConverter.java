package com.sellaren.ips.internal.obfuscated;

public final class UseBluetoothScansConverter implements Transform<String, Boolean> {
    public static final UseBluetoothScansConverter INSTANCE = new UseBluetoothScansConverter();
    public UseBluetoothScansConverter() {
    }

    @Override
    public Boolean invoke(String raw) {
        Boolean bool = (Boolean)ValueParser.parse(raw, Boolean.class);
        return bool;
    }
}
