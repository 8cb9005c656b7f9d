package com.sellaren.ips;

/**
 * Starts wayfinding sessions towards a destination, on any configured map or on the given one.
 */
public interface WayfindingApi {

    WayfindingSession startSessionTo(LocationCoordinates destination);

    WayfindingSession startSessionTo(LocationCoordinates destination, MapKey mapKey);
}
