package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps the string id of a graph vertex, such as a node's id or "ExtraEndVertex0"; the search
 * keys its tables by the string and the graph keys vertices by the id.
 */
public final class VertexId {

    private final String value;

    public VertexId(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof VertexId && ((VertexId) other).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
