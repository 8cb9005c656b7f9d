package com.sellaren.ips.internal.obfuscated;

import java.util.Map;

/**
 * A loaded building map with its radio map, as positioning selects it; it reads as the building
 * map it holds.
 */
public interface PositioningMapData extends MapDataSource, MapData {
    BuildingMap getBuildingMap();

    @Override
    default MapData getMapData() {
        return getBuildingMap();
    }

    @Override
    default MapInfo getMapInfo() {
        return getBuildingMap().getMapInfo();
    }

    @Override
    default RadioSettings2 getMapIncludedSettings() {
        return getBuildingMap().getMapIncludedSettings();
    }

    @Override
    default ZoneSample toZoneSample(GridPoint position) {
        return getBuildingMap().toZoneSample(position);
    }

    @Override
    default Map<Identifier, SubMapInfo> getSubMapInfos() {
        return getBuildingMap().getSubMapInfos();
    }

    @Override
    default BuildingMap getSubMap(Identifier subMapId) {
        return getBuildingMap().getSubMap(subMapId);
    }
}
