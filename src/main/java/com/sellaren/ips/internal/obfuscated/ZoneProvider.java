/*
 * Loads zones for a building and reports them, or an error, to its registered
 * ZoneProviderListeners. ZoneDetectionManager calls cancelLoading when detection stops.
 */
package com.sellaren.ips.internal.obfuscated;

public interface ZoneProvider extends ListenerRegistry<ZoneProviderListener> {

    void cancelLoading();

    void loadZones(String buildingId);
}
