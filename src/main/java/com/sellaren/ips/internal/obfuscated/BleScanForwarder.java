package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands every BLE scan to the positioning map data selector.
 */
public final class BleScanForwarder implements MapDataListener {

    private final MapDataSelector<String> positioningMapDataSelector;

    public BleScanForwarder(MapDataSelector<String> positioningMapDataSelector) {
        Intrinsics.checkNotNullParameter(positioningMapDataSelector, "positioningMapDataSelector");
        this.positioningMapDataSelector = positioningMapDataSelector;
    }

    @Override
    public void onBleScan(ScanSnapshot bleScan) {
        Intrinsics.checkNotNullParameter(bleScan, "bleScan");
        // The scan is handed on as it came, the ScanSnapshot the selector selects by.
        positioningMapDataSelector.select(bleScan);
    }
}
