package com.sellaren.ips.internal.obfuscated;

/**
 * Where each link's levels start in a radio levels entry.
 */
public interface OffsetIndex {
    int offsetOf(int linkId);

    boolean contains(int linkId);
}
