/*
 * Callbacks a ZoneProvider reports to: a map of loaded zones by id, or an error.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Map;

public interface ZoneProviderListener {

    void onError(ZoneDetectionError zoneDetectionError);

    void onZonesLoaded(Map<ZoneId, Zone> map);
}
