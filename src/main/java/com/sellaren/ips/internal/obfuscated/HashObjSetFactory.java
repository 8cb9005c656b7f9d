package com.sellaren.ips.internal.obfuscated;

import java.util.Set;

/**
 * Makes the hash sets that the map readers fill.
 */
public interface HashObjSetFactory<V> {
    Set<V> newMutableSet();
}
