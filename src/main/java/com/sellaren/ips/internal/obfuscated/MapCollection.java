package com.sellaren.ips.internal.obfuscated;

import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The maps that a map file gives, by layer and by id.
 */
public final class MapCollection {
    private final Map<LocationLayerType, Map<Identifier, PositioningMapData>> layers = new EnumMap<>(LocationLayerType.class);

    /**
     * A loaded building map is the base layer's map, under its map id.
     */
    public static MapCollection of(LoadedMap map) {
        MapCollection collection = new MapCollection();
        Map<Identifier, PositioningMapData> base = new LinkedHashMap<>();
        base.put(new Identifier(map.getMapInfo().getMapId()), map);
        collection.layers.put(LocationLayerType.BASE, base);
        return collection;
    }

    public Map<Identifier, PositioningMapData> getLayer(LocationLayerType layer) {
        Map<Identifier, PositioningMapData> maps = layers.get(layer);
        return maps != null ? Collections.unmodifiableMap(maps) : Collections.<Identifier, PositioningMapData>emptyMap();
    }

    /**
     * The map with this id on any layer, or null.
     */
    public PositioningMapData getMap(Identifier id) {
        for (Map<Identifier, PositioningMapData> maps : layers.values()) {
            if (maps.containsKey(id)) {
                return maps.get(id);
            }
        }
        return null;
    }
}
