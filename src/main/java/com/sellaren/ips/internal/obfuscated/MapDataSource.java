package com.sellaren.ips.internal.obfuscated;

/**
 * A map and the radio map that filters its radios, as a session is built from them.
 */
public interface MapDataSource {
    MapData getMapData();

    RadioMapSource getRadioMap();
}
