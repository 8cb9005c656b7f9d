/*
 * Contract for the output side of positioning: located positions, headings, availability changes,
 * location source switches and zone detections, one method each.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationSource;

/**
 * Receives location, heading, availability, location source and zone detection updates.
 */
public interface PositioningListener {
    public void onLocation(Location location);

    public void onHeading(Heading heading);

    public void onLocationAvailability(LocationAvailability availability);

    public void onLocationSource(LocationSource locationSource);

    /**
     * Zone detection results use an internal data type, unlike the public types of the other four
     * methods.
     */
    public void onZoneDetection(ZoneDetectionData zoneDetectionData);
}
