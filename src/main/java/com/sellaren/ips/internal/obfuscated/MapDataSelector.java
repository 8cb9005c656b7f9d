package com.sellaren.ips.internal.obfuscated;

/**
 * Selects, from the maps loaded under their keys, the map that positioning runs on.
 */
public interface MapDataSelector<K> {
    /**
     * Selects a map for the place the scan was heard in.
     */
    void select(ScanSnapshot scan);

    /**
     * Each newly selected map with its key.
     */
    EventStream<Selection<K>> observeMapData();

    /**
     * The key of each map that could not be loaded, so can't be selected.
     */
    EventStream<K> observeLoadFailures();

    final class Selection<K> {
        private final K key;
        private final PositioningMapData mapData;

        public Selection(K key, PositioningMapData mapData) {
            this.key = key;
            this.mapData = mapData;
        }

        public K getKey() {
            return key;
        }

        public PositioningMapData getMapData() {
            return mapData;
        }
    }
}
