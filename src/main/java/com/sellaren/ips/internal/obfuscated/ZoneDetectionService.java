/*
 * Contract of the zone detection manager. start and stop bracket detection, and samples and
 * availability changes feed it. getActiveZones reports which zones are entered, and listeners
 * register through ListenerRegistry.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.LocationAvailability;

import java.util.Set;

public interface ZoneDetectionService extends ListenerRegistry<ZoneDetectionListener> {

    Set<Zone> getActiveZones();

    void updateLocationAvailability(LocationAvailability availability);

    void processZoneDetectionData(ZoneDetectionData data);

    void start();

    void stop();
}
