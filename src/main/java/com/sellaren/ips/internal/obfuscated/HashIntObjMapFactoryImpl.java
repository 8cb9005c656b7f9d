package com.sellaren.ips.internal.obfuscated;

/**
 * The int-keyed map factory that CollectionFactories hands out.
 */
public final class HashIntObjMapFactoryImpl<V> implements HashIntObjMapFactory<V> {
    @Override
    public ObjectMap<V> newUpdatableMap(int expectedSize) {
        return new ObjectMap<>(expectedSize);
    }
}
