package com.sellaren.ips.internal.obfuscated;

/**
 * A building's map as a positioning session reads it.
 */
public interface MapData {
    MapInfo getMapInfo();

    RadioSettings2 getMapIncludedSettings();

    ZoneSample toZoneSample(GridPoint position);
}
