package com.sellaren.ips.internal.obfuscated;

import java.io.File;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the map kept under a map key in the map repository.
 */
public final class MapDataSourceImpl {
    private final MapDataCacheLoader mapRepository;
    private final MapLoader mapLoader;

    public MapDataSourceImpl(MapDataCacheLoader mapRepository, MapLoader mapLoader) {
        Intrinsics.checkNotNullParameter(mapRepository, "mapRepository");
        Intrinsics.checkNotNullParameter(mapLoader, "mapLoader");
        this.mapRepository = mapRepository;
        this.mapLoader = mapLoader;
    }

    /**
     * Publishes the repository's keys each time they change.
     */
    public EventSubject<Object> getKeysChanged() {
        return mapRepository.getKeysChanged();
    }

    /**
     * The first map of the BASE layer in the key's file; null when the repository has no file for
     * the key or the file has no such map.
     */
    public PositioningMapData load(String mapKey) throws MapLoadException {
        File file = mapRepository.getCacheFile(mapKey);
        if (file == null) {
            return null;
        }
        Iterator<PositioningMapData> maps = mapLoader.load(file).getMapData().getLayer(LocationLayerType.BASE).values().iterator();
        return maps.hasNext() ? maps.next() : null;
    }
}
