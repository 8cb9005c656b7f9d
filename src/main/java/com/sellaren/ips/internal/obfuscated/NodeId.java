package com.sellaren.ips.internal.obfuscated;

/**
 * The number of a node in a map's network; the graph keys its node vertices by it.
 */
public final class NodeId {
    private final int value;

    public NodeId(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NodeId && ((NodeId) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return "NodeId(" + value + ")";
    }
}
