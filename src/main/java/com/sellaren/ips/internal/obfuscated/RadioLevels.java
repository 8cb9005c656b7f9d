package com.sellaren.ips.internal.obfuscated;

import java.util.BitSet;

/**
 * An interface providing access to the radio levels as stored in a
 * {@link RadioMap} object.
 */
public interface RadioLevels {
    /**
     * Return the strongest level of a radio.
     *
     * @param index A radio index.
     * @return The strongest level of a radio.
     */
    double getStrongestLevel(int index);

    /**
     * Return the level of a radio at a given distance of a linkID.
     *
     * @param linkId The link.
     * @param distance The distance along the link.
     * @param logarithmicKd Whether a logarithmic Kd is used.
     *
     * @return The level of a radio at a given distance of a linkID.
     */
    double getLevel(LinkId linkId, double distance, boolean logarithmicKd);

    /**
     * @return All links having a level for the radio.
     */
    BitSet getLinks();
}
