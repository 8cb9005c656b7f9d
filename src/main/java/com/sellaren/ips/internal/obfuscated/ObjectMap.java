package com.sellaren.ips.internal.obfuscated;

import java.util.HashMap;

/**
 * Values by int key, such as a map file's link infos by link id.
 */
public class ObjectMap<V> extends HashMap<Integer, V> {
    public ObjectMap(int expectedSize) {
        super(Math.max(16, expectedSize * 2));
    }

    public V getOrNull(int key) {
        return get(key);
    }

    /**
     * A copy of the keys, taken when called.
     */
    @Override
    public IntKeySet keySet() {
        return new IntKeySet(super.keySet());
    }
}
