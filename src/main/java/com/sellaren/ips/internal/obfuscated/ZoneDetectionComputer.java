package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.LocationAvailability;

import java.util.Map;

/**
 * Sorts the loaded zones into those the location is inside, outside and undecided for.
 */
public interface ZoneDetectionComputer {

    Map<ZoneId, Zone> getZones();

    void setZones(Map<ZoneId, Zone> zones);

    void updateLocationAvailability(LocationAvailability locationAvailability);

    ZoneDetectionResult detectZones(ZoneDetectionData zoneDetectionData);
}
