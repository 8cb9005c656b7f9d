package com.sellaren.ips.internal.obfuscated;

/**
 * Makes the maps with int keys that the map readers fill, such as a map file's link infos.
 */
public interface HashIntObjMapFactory<V> {
    ObjectMap<V> newUpdatableMap(int expectedSize);
}
