package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * A building map as a map loader gives it, with the radio map it positions by (null when the map
 * has none).
 */
public final class LoadedMap implements PositioningMapData {
    private final BuildingMap buildingMap;
    private final RadioMapSource radioMapSource;

    public LoadedMap(BuildingMap buildingMap, RadioMapSource radioMapSource) {
        Intrinsics.checkNotNullParameter(buildingMap, "buildingMap");
        this.buildingMap = buildingMap;
        this.radioMapSource = radioMapSource;
    }

    /**
     * The building map with the radio map it carries itself.
     */
    public static LoadedMap of(BuildingMap buildingMap) {
        return new LoadedMap(buildingMap, buildingMap.getRadioMap());
    }

    @Override
    public BuildingMap getBuildingMap() {
        return buildingMap;
    }

    public RadioMapSource getRadioMapSource() {
        return radioMapSource;
    }

    @Override
    public RadioMapSource getRadioMap() {
        return radioMapSource;
    }
}
