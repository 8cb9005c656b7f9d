/*
 * A map bounded to maxEntries that evicts its least recently used entry whenever an insertion
 * pushes it past that bound.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class LruCache<K, V> extends LinkedHashMap<K, V> {
    private final int maxEntries;

    public LruCache(int maxEntries) {
        // The true flag orders entries by access, so get and put move a key to the end: with
        // maxEntries 2, a third put drops whichever of the first two was touched longer ago.
        super(16, 0.75f, true);
        this.maxEntries = maxEntries;
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        return rawEntrySet();
    }

    @Override
    public final Set<K> keySet() {
        return rawKeySet();
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> entry) {
        return size() > this.maxEntries;
    }

    @Override
    public final int size() {
        return rawSize();
    }

    @Override
    public final Collection<V> values() {
        return rawValues();
    }

    public int rawSize() {
        return super.size();
    }

    public Collection rawValues() {
        return super.values();
    }

    public Set rawEntrySet() {
        return super.entrySet();
    }

    public Set rawKeySet() {
        return super.keySet();
    }
}
