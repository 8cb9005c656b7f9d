/*
 * Directed weighted edge from a source vertex to a destination vertex, identified by an EdgeId.
 * NetworkGraph and EndPointLocator create edges, and DijkstraSearch indexes them by destination
 * and walks back to the source. equals and hashCode cover all four fields.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class Edge {

    private EdgeId edgeId;

    private VertexId source;

    private VertexId destination;

    private double weight;

    public Edge(EdgeId edgeId, VertexId source, VertexId destination, double weight) {
        Intrinsics.checkNotNullParameter(edgeId, "edgeId");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(destination, "destination");
        this.edgeId = edgeId;
        this.source = source;
        this.destination = destination;
        this.weight = weight;
    }

    public final EdgeId getEdgeId() {
        return this.edgeId;
    }

    public final VertexId getSource() {
        return this.source;
    }

    public final VertexId getDestination() {
        return this.destination;
    }

    public final double getWeight() {
        return this.weight;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Edge) {
                Edge edge = (Edge) other;
                // edgeId equality goes through EdgeId.equals, which compares the wrapped strings.
                // Weights use Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
                if (Intrinsics.areEqual(this.edgeId, edge.edgeId) && Intrinsics.areEqual(this.source, edge.source) && Intrinsics.areEqual(this.destination, edge.destination) && Double.compare(this.weight, edge.weight) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        EdgeId id = this.edgeId;
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        VertexId from = this.source;
        int hashCode2 = (hashCode + (from != null ? from.hashCode() : 0)) * 31;
        VertexId to = this.destination;
        return ((hashCode2 + (to != null ? to.hashCode() : 0)) * 31) + Double.valueOf(this.weight).hashCode();
    }

    @Override
    public String toString() {
        return "Edge(edgeId=" + this.edgeId + ", source=" + this.source + ", destination=" + this.destination + ", weight=" + this.weight + ")";
    }
}
