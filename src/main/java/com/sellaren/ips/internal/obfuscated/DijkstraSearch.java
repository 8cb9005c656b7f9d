/*
 * Dijkstra runs once from a single destination, and each settled vertex keeps its distance and its
 * next hop toward that destination. Edges are indexed by their destination id, so relaxing a
 * vertex walks its incoming edges back to their sources. The search is lazy: findPath resumes the
 * one shared frontier only until the requested start is settled, and later calls reuse that state.
 * A maxWeight bound keeps any distance above it from being recorded.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shortest path search that starts at the destination and walks the edges backwards,
 * so paths from any start vertex to the destination can be looked up.
 */
public final class DijkstraSearch {
    /**
     * Vertex ids whose distance is final; ids are added here and never removed.
     */
    private final Set<String> settled = new LinkedHashSet();
    /**
     * Reached but unsettled ids; the one with the smallest distance is settled next.
     */
    private final Set<String> frontier = new LinkedHashSet();
    /**
     * For each reached vertex, the next vertex on its best known path toward the destination.
     */
    private final Map<String, String> predecessors = (Map) new LinkedHashMap();
    /**
     * Best known distance to the destination; an absent key means the vertex is unreached.
     */
    private final Map<String, Double> distances = (Map) new LinkedHashMap();
    /**
     * Edges grouped by the id of their destination vertex, which the backward walk needs.
     */
    private final Map<String, List<Edge>> adjacency = (Map) new LinkedHashMap();
    /**
     * Upper bound on stored distances; vertices farther than this from the destination stay
     * unreached.
     */
    private final double maxWeight;

    public DijkstraSearch(List<Edge> edges, VertexId destination, boolean evaluateAll, double maxWeight) {
        Intrinsics.checkNotNullParameter(edges, "edges");
        Intrinsics.checkNotNullParameter(destination, "destination");
        this.maxWeight = maxWeight;
        // The destination is seeded at distance 0 and is the only vertex in the initial frontier.
        this.distances.put(destination.getValue(), Double.valueOf(0.0d));
        this.frontier.add(destination.getValue());
        for (Edge edge : edges) {
            // Appends to the existing bucket or starts a new one; putting back the same list is
            // harmless.
            List<Edge> list = (List) this.adjacency.get(edge.getDestination().getValue());
            if (list == null) {
                list = (List) new ArrayList();
            }
            list.add(edge);
            this.adjacency.put(edge.getDestination().getValue(), list);
        }
        // With evaluateAll every reachable vertex is settled up front; otherwise the work waits
        // for findPath.
        if (evaluateAll) {
            runUntil(null);
        }
    }

    /**
     * Default-argument bridge: bit 4 of mask replaces evaluateAll with false and bit 8 replaces
     * maxWeight with positive infinity. For example, mask 12 (4 | 8) applies both defaults, as
     * EndPointLocator does.
     */
    public DijkstraSearch(List list, VertexId destination, boolean evaluateAll, double maxWeight, int mask, DefaultConstructorMarker marker) {
        this(list, destination, (mask & 4) != 0 ? false : evaluateAll, (mask & 8) != 0 ? Double.POSITIVE_INFINITY : maxWeight);
    }

    /**
     * Linear scan for the smallest distance. A tie keeps the earlier id in insertion order,
     * because only a strictly smaller distance replaces the current pick. An empty set yields
     * null, which runUntil prevents by checking the size first.
     */
    private final String findClosest(Set<String> set) {
        String closest = null;
        for (String key : set) {
            if (closest == null || distanceTo(key) < distanceTo(closest)) {
                closest = key;
            }
        }
        return closest;
    }

    private final void relax(String vertex) {
        for (Edge edge : outgoingEdges(vertex)) {
            String otherId = edge.getSource().getValue();
            double thisDistance = distanceTo(vertex);
            double otherDistance = distanceTo(otherId);
            double candidateDistance = thisDistance + edge.getWeight();
            // The update happens only on a strict improvement within maxWeight. For example, with
            // maxWeight 10, a vertex at 7 and an edge weight of 4 give 11, which is skipped.
            if (otherDistance > candidateDistance && candidateDistance <= this.maxWeight) {
                this.distances.put(otherId, Double.valueOf(candidateDistance));
                this.predecessors.put(otherId, vertex);
                // Re-adding an id already in the frontier leaves the set unchanged, so each id
                // appears once.
                this.frontier.add(otherId);
            }
        }
    }

    /**
     * Returns a fresh list of the edges that end at vertexId and whose source is not yet settled,
     * so settled vertices are never reopened.
     */
    private final List<Edge> outgoingEdges(String vertexId) {
        List<Edge> edges = (List) new ArrayList();
        List<Edge> list = this.adjacency.get(vertexId);
        if (list != null) {
            for (Edge edge : list) {
                if (!isSettled(edge.getSource().getValue())) {
                    edges.add(edge);
                }
            }
        }
        return edges;
    }

    /**
     * Settles vertices in distance order until the frontier empties or the target is settled; a
     * null target runs the search to exhaustion. The target check comes after relax, so the
     * target's incoming edges are already relaxed on return.
     */
    private final void runUntil(VertexId target) {
        while (this.frontier.size() > 0) {
            String closest = findClosest(this.frontier);
            this.settled.add(closest);
            this.frontier.remove(closest);
            relax(closest);
            if (target != null && this.settled.contains(target.getValue())) {
                return;
            }
        }
    }

    private final boolean isSettled(String vertix) {
        return this.settled.contains(vertix);
    }

    /**
     * An unreached vertex reads as Double.MAX_VALUE, so any finite candidate beats it; taking the
     * max with 0 clamps a negative stored value to 0.
     */
    private final double distanceTo(String vertix) {
        Double maxValue = (Double) this.distances.get(vertix);
        if (maxValue == null) {
            maxValue = Double.MAX_VALUE;
        }
        return Math.max(0.0d, maxValue.doubleValue());
    }

    public final DijkstraResult findPath(VertexId startVertex) {
        Intrinsics.checkNotNullParameter(startVertex, "startVertex");
        // The search resumes only when the start is not already settled, since earlier calls may
        // have settled it.
        if (!this.settled.contains(startVertex.getValue())) {
            runUntil(startVertex);
        }
        // A start that is still unsettled is unreachable within maxWeight, so the result is null.
        if (!this.settled.contains(startVertex.getValue())) {
            return null;
        }
        List path = new ArrayList();
        String key = startVertex.getValue();
        // The only settled vertex without a predecessor is the destination, so asking for the
        // destination itself returns null rather than a one-vertex path.
        if (this.predecessors.get(key) == null) {
            return null;
        }
        Intrinsics.checkNotNull(key);
        VertexId it = new VertexId(key);
        // Follows predecessors from the start toward the destination. For example, with
        // predecessors {A→B, B→D}, a search from A gives [A, B, D].
        while (true) {
            path.add(it);
            if (this.predecessors.get(key) == null) {
                break;
            }
            key = this.predecessors.get(key);
            Intrinsics.checkNotNull(key);
            it = new VertexId(key);
        }
        // The result weight is the start vertex's settled distance to the destination.
        Double weight = (Double) this.distances.get(startVertex.getValue());
        if (weight != null) {
            return new DijkstraResult(path, weight.doubleValue());
        }
        return null;
    }
}
