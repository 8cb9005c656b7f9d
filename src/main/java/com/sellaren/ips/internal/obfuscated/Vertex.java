package com.sellaren.ips.internal.obfuscated;

/**
 * A vertex of the search graph: a network node or an extra point, by id and position.
 */
public final class Vertex {
    private final VertexId id;
    private final XyzfMetricPoint position;

    public Vertex(VertexId id, XyzfMetricPoint position) {
        this.id = id;
        this.position = position;
    }

    public VertexId getId() {
        return id;
    }

    public XyzfMetricPoint getPosition() {
        return position;
    }
}
