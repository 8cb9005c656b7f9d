/*
 * Parses text into the Integer for the bluetoothScanInterval setting by casting what
 * ValueParser.parse returns for Integer.class; PositioningSettings2 uses the shared INSTANCE.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

public final class BluetoothScanIntervalConverter implements Function1<String, Integer> {
    public static final BluetoothScanIntervalConverter INSTANCE = new BluetoothScanIntervalConverter();
    public BluetoothScanIntervalConverter() {
    }


    @Override
    public Integer invoke(String raw) {
        Integer i = (Integer)ValueParser.parse(raw, Integer.class);
        return i;
    }
}
