package com.sellaren.ips.internal.obfuscated;

/**
 * Makes int-to-int maps, such as the start offsets of the links in a radio levels entry.
 */
public interface HashIntIntMapFactory {
    IntIntMap newUpdatableMap(int expectedSize);
}
