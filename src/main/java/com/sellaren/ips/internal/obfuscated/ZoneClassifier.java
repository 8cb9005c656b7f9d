/*
 * Strategy that decides one Zone's ZoneState from a detection sample and the current availability.
 * DefaultZoneClassifier accepts a null availability.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.LocationAvailability;

public interface ZoneClassifier {

    ZoneState classify(ZoneDetectionData zoneDetectionData, LocationAvailability locationAvailability, Zone zone);
}
