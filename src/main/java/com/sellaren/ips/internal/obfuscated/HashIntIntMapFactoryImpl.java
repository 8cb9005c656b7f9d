package com.sellaren.ips.internal.obfuscated;

/**
 * The int-to-int map factory that CollectionFactories hands out.
 */
public final class HashIntIntMapFactoryImpl implements HashIntIntMapFactory {
    @Override
    public IntIntMap newUpdatableMap(int expectedSize) {
        return new IntIntMap(expectedSize);
    }
}
