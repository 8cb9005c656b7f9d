package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the maps of the repository's keys, loaded again each time the keys change, and selects the
 * map that positioning runs on: the first loaded map in key order, kept while it stays loaded.
 */
public final class MapDataHolder implements MapDataSelector<String> {
    private final MapDataSourceImpl mapDataSource;
    private final Map<String, PositioningMapData> maps = new LinkedHashMap<>();
    private final EventSubject<Selection<String>> selected = new EventSubject<>();
    private final EventSubject<String> failures = new EventSubject<>();
    private String selectedKey;

    public MapDataHolder(MapDataSourceImpl mapDataSource, DataLogger dataLogger) {
        Intrinsics2.checkNotNullParameter(mapDataSource, "mapDataSource");
        Intrinsics2.checkNotNullParameter(dataLogger, "dataLogger");
        this.mapDataSource = mapDataSource;
        mapDataSource.getKeysChanged().subscribe(keys -> load((Iterable<?>) keys));
    }

    /** The remaining parameters take their defaults. */
    public MapDataHolder(MapDataSourceImpl mapDataSource, DataLogger dataLogger, Object p2, Object p3, Object p4,
        Object p5, Object p6, int mask, DefaultConstructorMarker marker) {
        this(mapDataSource, dataLogger);
    }

    private synchronized void load(Iterable<?> keys) {
        maps.clear();
        for (Object key : keys) {
            PositioningMapData mapData;
            try {
                mapData = mapDataSource.load((String) key);
            } catch (MapLoadException | RuntimeException e) {
                mapData = null;
            }
            if (mapData != null) {
                maps.put((String) key, mapData);
            } else {
                failures.publish((String) key);
            }
        }
    }

    @Override
    public void select(ScanSnapshot scan) {
        Selection<String> selection = null;
        synchronized (this) {
            if ((selectedKey == null || !maps.containsKey(selectedKey)) && !maps.isEmpty()) {
                selectedKey = maps.keySet().iterator().next();
                selection = new Selection<>(selectedKey, maps.get(selectedKey));
            }
        }
        if (selection != null) {
            selected.publish(selection);
        }
    }

    @Override
    public EventStream<Selection<String>> observeMapData() {
        return selected;
    }

    @Override
    public EventStream<String> getSelections() {
        return failures;
    }
}
