package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

/**
 * Gives the BLE scanner that the sensor and scan manager scans with; the manager reads the scan
 * timing from the same settings itself.
 */
public final class MapDataSourceFactory {
    private final BluetoothScanner scanner;

    public MapDataSourceFactory(Context context, MapDataSettings settings, BluetoothScanner scanner) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.scanner = scanner;
    }

    /** Bit 4 of the mask leaves out the scanner, and the device's own BleScanner is taken. */
    public MapDataSourceFactory(Context context, MapDataSettings settings, BluetoothScanner scanner, int mask, DefaultConstructorMarker marker) {
        this(context, settings, (mask & 4) != 0 ? new BleScanner(context) : scanner);
    }

    public BluetoothScanner create() {
        return scanner;
    }
}
