/*
 * Pairs a vertex-id path with its total weight, as DijkstraSearch.findPath returns it: the path
 * runs from the queried start vertex to the search destination, and the weight is the start
 * vertex's settled distance.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DijkstraResult {

    private final List<VertexId> path;

    private final double weight;

    public DijkstraResult(List<VertexId> path, double weight) {
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
        this.weight = weight;
    }

    public final List<VertexId> getPath() {
        return this.path;
    }

    public final double getWeight() {
        return this.weight;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DijkstraResult) {
                DijkstraResult dijkstraResult = (DijkstraResult) other;
                // Weights are compared with Double.compare, so two NaN weights count as equal
                // while 0.0 and -0.0 differ, consistent with the Double hash used below.
                if (Intrinsics.areEqual(this.path, dijkstraResult.path) && Double.compare(this.weight, dijkstraResult.weight) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<VertexId> list = this.path;
        // Path hash times 31 plus the weight's hash, built from the same two fields as equals.
        return ((list != null ? list.hashCode() : 0) * 31) + Double.valueOf(this.weight).hashCode();
    }

    @Override
    public String toString() {
        return "DijkstraResult(path=" + this.path + ", weight=" + this.weight + ")";
    }
}
