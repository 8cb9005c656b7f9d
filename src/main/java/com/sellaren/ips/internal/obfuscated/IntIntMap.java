package com.sellaren.ips.internal.obfuscated;

import java.util.HashMap;

/**
 * Link ids to the offsets of their levels in a radio levels entry.
 */
public final class IntIntMap implements OffsetIndex {
    private final HashMap<Integer, Integer> values;

    public IntIntMap(int expectedSize) {
        values = new HashMap<>(Math.max(16, expectedSize * 2));
    }

    public void put(int key, int value) {
        values.put(key, value);
    }

    /**
     * Throws NullPointerException for a link the entry does not hold; check contains first.
     */
    @Override
    public int offsetOf(int linkId) {
        return values.get(linkId);
    }

    @Override
    public boolean contains(int linkId) {
        return values.containsKey(linkId);
    }
}
