package com.sellaren.ips.internal.obfuscated;

/**
 * The number of a link in a map's network; maps and caches key links by it.
 */
public final class LinkId implements Comparable<LinkId> {
    private final int id;

    public LinkId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public int compareTo(LinkId other) {
        return Integer.compare(id, other.id);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LinkId && ((LinkId) other).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "LinkId(" + id + ")";
    }
}
