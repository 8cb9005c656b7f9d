package com.sellaren.ips.internal.obfuscated;

/**
 * Makes the hash maps with object keys that the map readers fill.
 */
public interface HashObjObjMapFactory<K, V> {
    RadioDataMap<K, V> newMap();

    RadioDataMap<K, V> newUpdatableMap();

    RadioDataMap<K, V> newMutableMap();
}
