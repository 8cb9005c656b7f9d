package com.sellaren.ips.internal.obfuscated;

import java.util.HashSet;
import java.util.Set;

/**
 * The hash set factory that CollectionFactories hands out.
 */
public final class HashObjSetFactoryImpl<V> implements HashObjSetFactory<V> {
    @Override
    public Set<V> newMutableSet() {
        return new HashSet<>();
    }
}
