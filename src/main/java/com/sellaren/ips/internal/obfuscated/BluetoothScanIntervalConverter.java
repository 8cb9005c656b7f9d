package com.sellaren.ips.internal.obfuscated;

public final class BluetoothScanIntervalConverter implements Transform<String, Integer> {
    public static final BluetoothScanIntervalConverter INSTANCE = new BluetoothScanIntervalConverter();
    public BluetoothScanIntervalConverter() {
    }


    @Override
    public Integer invoke(String raw) {
        Integer i = (Integer)ValueParser.parse(raw, Integer.class);
        return i;
    }
}
