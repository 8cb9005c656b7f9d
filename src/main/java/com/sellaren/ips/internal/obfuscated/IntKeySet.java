package com.sellaren.ips.internal.obfuscated;

import java.util.Collection;
import java.util.TreeSet;

/**
 * The int keys of an ObjectMap, in ascending order.
 */
public final class IntKeySet extends TreeSet<Integer> {
    public IntKeySet(Collection<Integer> keys) {
        super(keys);
    }
}
