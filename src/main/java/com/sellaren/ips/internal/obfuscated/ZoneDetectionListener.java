/*
 * Receives zone entry and exit events and load errors. onZoneRemoved also fires for each active
 * zone when detection stops.
 */
package com.sellaren.ips.internal.obfuscated;

public interface ZoneDetectionListener {

    void onZoneAdded(Zone zone);

    void onZoneRemoved(Zone zone);

    void onError(ZoneDetectionError zoneDetectionError);
}
