package com.sellaren.ips.internal.obfuscated;

/**
 * What a map loader read from a map file.
 */
public final class MapLoadResult {
    private final MapCollection mapData;

    public MapLoadResult(MapCollection mapData) {
        this.mapData = mapData;
    }

    public MapCollection getMapData() {
        return mapData;
    }
}
