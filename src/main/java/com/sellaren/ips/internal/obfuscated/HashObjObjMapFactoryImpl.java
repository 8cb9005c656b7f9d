package com.sellaren.ips.internal.obfuscated;

/**
 * The hash map factory that CollectionFactories hands out for object keys.
 */
public final class HashObjObjMapFactoryImpl<K, V> implements HashObjObjMapFactory<K, V> {
    @Override
    public RadioDataMap<K, V> newMap() {
        return new RadioDataMap<>();
    }

    @Override
    public RadioDataMap<K, V> newUpdatableMap() {
        return new RadioDataMap<>();
    }

    @Override
    public RadioDataMap<K, V> newMutableMap() {
        return new RadioDataMap<>();
    }
}
