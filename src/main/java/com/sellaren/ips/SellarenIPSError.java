/*
 * Five error kinds: two for map data loading, two for BLE, and one for zone-detection data.
 */
package com.sellaren.ips;

/**
 * Errors reported to SellarenIPS.StatusListener.onError.
 */
public enum SellarenIPSError {
    FailedToLoadMapData,
    FailedToLoadMapDataDueToNoInternetConnection,
    BLENotAvailable,
    BLENotEnabled,
    FailedToLoadZoneDetectionData
}
