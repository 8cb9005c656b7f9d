/*
 * Wraps a millisecond count in an immutable value whose equality, hash and text all come from that
 * one count.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * A point in time as milliseconds since 1970.
 */
public final class EpochTime {
    private final long millis;

    public EpochTime(long millis) {
        this.millis = millis;
    }

    public long getMillis() {
        return millis;
    }

    @Override
    public boolean equals(Object o) {
        // The class is final, so instanceof cannot admit a subclass with other rules of equality.
        return o instanceof EpochTime && ((EpochTime) o).millis == millis;
    }

    @Override
    public int hashCode() {
        // Equal counts give equal hashes, as equals requires.
        return Long.hashCode(millis);
    }

    @Override
    public String toString() {
        return "EpochTime(millis=" + millis + ")";
    }
}
