package com.sellaren.ips.internal.obfuscated;

/**
 * Hands every BLE scan to the positioning map data selector.
 */
public final class BleScanForwarder implements MapDataListener {

    private final MapDataSelector<String> positioningMapDataSelector;

    public BleScanForwarder(MapDataSelector<String> positioningMapDataSelector) {
        Intrinsics2.checkNotNullParameter(positioningMapDataSelector, "positioningMapDataSelector");
        this.positioningMapDataSelector = positioningMapDataSelector;
    }

    @Override
    public void onBleScan(ScanSnapshot bleScan) {
        Intrinsics2.checkNotNullParameter(bleScan, "bleScan");
        // The scan must be a RadioScan at runtime, or this cast throws ClassCastException.
        positioningMapDataSelector.select((RadioScan) bleScan);
    }
}
