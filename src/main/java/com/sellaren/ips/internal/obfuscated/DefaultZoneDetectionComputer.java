/*
 * setZones and updateLocationAvailability only store state. detectZones then sorts each zone of
 * the stored map into inside, outside or undecided, by what the classifier returns for the given
 * detection data. The fields are plain and have no locking.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.LocationAvailability;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Asks its classifier for each loaded zone, with the latest location availability (null until
 * one is given).
 */
public final class DefaultZoneDetectionComputer implements ZoneDetectionComputer {
    private final ZoneClassifier classifier;
    /**
     * Empty until setZones, so detectZones first gives three empty sets. The given map itself is
     * kept, so getZones returns that same map.
     */
    private Map<ZoneId, Zone> zones = Collections.emptyMap();
    private LocationAvailability locationAvailability;

    public DefaultZoneDetectionComputer(ZoneClassifier classifier) {
        this.classifier = classifier;
    }

    @Override
    public Map<ZoneId, Zone> getZones() {
        return zones;
    }

    @Override
    public void setZones(Map<ZoneId, Zone> zones) {
        this.zones = zones;
    }

    @Override
    public void updateLocationAvailability(LocationAvailability locationAvailability) {
        this.locationAvailability = locationAvailability;
    }

    @Override
    public ZoneDetectionResult detectZones(ZoneDetectionData zoneDetectionData) {
        Set<Zone> inside = new LinkedHashSet<>();
        Set<Zone> outside = new LinkedHashSet<>();
        Set<Zone> undecided = new LinkedHashSet<>();
        for (Zone zone : zones.values()) {
            // Any result other than INSIDE or OUTSIDE makes the zone undecided. Each zone lands in
            // exactly one set, in the map's iteration order.
            switch (classifier.classify(zoneDetectionData, locationAvailability, zone)) {
                case INSIDE:
                    inside.add(zone);
                    break;
                case OUTSIDE:
                    outside.add(zone);
                    break;
                default:
                    undecided.add(zone);
                    break;
            }
        }
        return new ZoneDetectionResult(inside, outside, undecided);
    }
}
