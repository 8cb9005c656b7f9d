/*
 * Fetches all zones for a map id and returns either an error on the Left or the zones keyed by id
 * on the Right.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Map;

public interface ZoneRepository {

    Either<ZoneDetectionError, Map<ZoneId, Zone>> fetchZones(String mapId);
}
