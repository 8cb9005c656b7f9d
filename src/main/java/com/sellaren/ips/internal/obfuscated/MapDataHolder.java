/*
 * Map loading is driven by the repository's key-change events, and selection by scans. Both run
 * under this object's lock on the same maps and selectedKey. A map is published only when the
 * winning key differs from the one selected last, and a load always clears that key.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the maps of the repository's keys, loaded again each time the keys change, and selects the
 * map that positioning runs on: the map whose radio map knows the most of a scan's beacons (the
 * first in key order on a tie). A scan that no map knows a beacon of selects nothing.
 */
public final class MapDataHolder implements MapDataSelector<String> {
    private final MapDataSourceImpl mapDataSource;
    private final Map<String, PositioningMapData> maps = new LinkedHashMap<>();
    private final EventSubject<Selection<String>> selected = new EventSubject<>();
    private final EventSubject<String> failures = new EventSubject<>();
    private String selectedKey;

    public MapDataHolder(MapDataSourceImpl mapDataSource, DataLogger dataLogger) {
        Intrinsics.checkNotNullParameter(mapDataSource, "mapDataSource");
        Intrinsics.checkNotNullParameter(dataLogger, "dataLogger");
        this.mapDataSource = mapDataSource;
        // Registered in the constructor, so each later key change reloads all maps.
        mapDataSource.getKeysChanged().subscribe(keys -> load((Iterable<?>) keys));
    }

    /** The remaining parameters take their defaults. */
    public MapDataHolder(MapDataSourceImpl mapDataSource, DataLogger dataLogger, Object p2, Object p3, Object p4,
        Object p5, Object p6, int mask, DefaultConstructorMarker marker) {
        // The extra arguments and the mask are ignored.
        this(mapDataSource, dataLogger);
    }

    private synchronized void load(Iterable<?> keys) {
        // Clearing selectedKey lets the next scan publish again, even when the same key wins.
        maps.clear();
        selectedKey = null;
        for (Object key : keys) {
            PositioningMapData mapData;
            try {
                // A thrown load failure and a null result both count as a failure of that key.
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
        // Stays null unless a new map wins, and then nothing is published.
        Selection<String> selection = null;
        synchronized (this) {
            String best = null;
            // Starting at 0 means a map must know at least one beacon to win.
            int bestCount = 0;
            for (Map.Entry<String, PositioningMapData> map : maps.entrySet()) {
                RadioMapSource radioMap = map.getValue().getRadioMap();
                int count = 0;
                for (Measurement measurement : scan.getMeasurements()) {
                    BeaconIdentifier beacon = measurement.getPoint();
                    // Every measurement counts, so a beacon measured twice in one scan counts
                    // twice.
                    if (radioMap != null && beacon != null && radioMap.hasRadio(beacon)) {
                        count++;
                    }
                }
                // Strict > keeps the first map on a tie: if maps A and B, in that key order, each
                // know 2 beacons, A wins.
                if (count > bestCount) {
                    best = map.getKey();
                    bestCount = count;
                }
            }
            // Repeating the current winner publishes nothing.
            if (best != null && !best.equals(selectedKey)) {
                selectedKey = best;
                selection = new Selection<>(best, maps.get(best));
            }
        }
        // Publishes after leaving the lock, so subscribers don't run while it is held.
        if (selection != null) {
            selected.publish(selection);
        }
    }

    @Override
    public EventStream<Selection<String>> observeMapData() {
        return selected;
    }

    @Override
    public EventStream<String> observeLoadFailures() {
        return failures;
    }
}
