package com.sellaren.ips.internal.obfuscated;

import java.util.Map;

/**
 * A map that can also be read from its values to its keys.
 */
public interface ReverseMap<K, V> extends Map<K, V> {
    /**
     * The values to their keys, as the map stands when called; of keys sharing a value, one is
     * kept.
     */
    Map<V, K> inverse();
}
