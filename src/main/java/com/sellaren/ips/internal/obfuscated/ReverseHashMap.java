/*
 * Builds a new HashMap on each inverse call, so later changes to this map never show in a returned
 * inverse.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.HashMap;
import java.util.Map;

/**
 * A hash map read both ways.
 */
public final class ReverseHashMap<K, V> extends HashMap<K, V> implements ReverseMap<K, V> {
    @Override
    public Map<V, K> inverse() {
        Map<V, K> inverse = new HashMap<>();
        for (Map.Entry<K, V> entry : entrySet()) {
            // A repeated value keeps the key met last in iteration order.
            inverse.put(entry.getValue(), entry.getKey());
        }
        return inverse;
    }
}
