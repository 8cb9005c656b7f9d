package com.sellaren.ips.internal.obfuscated;

import java.util.Map;

/**
 * A building's map as a positioning session reads it.
 */
public interface MapData {
    MapInfo getMapInfo();

    RadioSettings2 getMapIncludedSettings();

    ZoneSample toZoneSample(GridPoint position);

    /** The map's sub maps by id: a building map is the one sub map of its base layer. */
    Map<Identifier, SubMapInfo> getSubMapInfos();

    /** The sub map with this id, or null. */
    BuildingMap getSubMap(Identifier subMapId);
}
