/*
 * Turns the network map's links into a directed graph for routing. Each distinct node becomes one
 * vertex, and each link becomes a forward edge from its start node to its end node. A backward
 * edge of equal weight is added too, unless the link is an escalator. The three maps are returned
 * directly, not copied, so EndPointLocator adds its extra vertices and edges to them in place.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkGraph {
    private NetworkMap networkMap;
    /**
     * Vertex id to vertex, holding one entry per distinct node seen on any link.
     */
    private final Map<VertexId, Vertex> vertices = (Map) new LinkedHashMap();
    /**
     * Edge id to edge, with one or two entries per link.
     */
    private final Map<EdgeId, Edge> edges = (Map) new LinkedHashMap();
    /**
     * Node id to vertex id, filled in step with vertices so each node maps to the vertex built
     * from it.
     */
    private final Map<NodeId, VertexId> nodeVertices = (Map) new LinkedHashMap();
    private LinkWeightCalculator linkWeightCalculator;

    public NetworkGraph(NetworkMap networkMap, LinkWeightCalculator linkWeightCalculator) {
        Intrinsics.checkNotNullParameter(networkMap, "networkMap");
        Intrinsics.checkNotNullParameter(linkWeightCalculator, "linkWeightCalculator");
        this.networkMap = networkMap;
        this.linkWeightCalculator = linkWeightCalculator;
        // The graph is complete once the constructor returns.
        buildGraph();
    }

    private final void buildGraph() {
        for (LinkId linkId : this.networkMap.getLinkIds()) {
            NetworkLink link = this.networkMap.getLink(linkId);
            Intrinsics.checkNotNullExpressionValue(link, "networkMap.getLink(linkId)");
            NetworkNode startNode = link.getStartNode();
            Intrinsics.checkNotNullExpressionValue(startNode, "link.startNode");
            // Vertex ids are derived from the node id, so a node shared by several links yields
            // one id. For example, node value 7 gives Vertex7 on every link that touches it.
            VertexId vertexId = new VertexId("Vertex" + startNode.getNodeId().getValue());
            // Only the first link that reaches a node creates its vertex and node mapping; later
            // links reuse them.
            if (((Vertex) this.vertices.get(vertexId)) == null) {
                NetworkNode startNode2 = link.getStartNode();
                Intrinsics.checkNotNullExpressionValue(startNode2, "link.startNode");
                XyzfMetricPoint startPosition = startNode2.getPosition();
                Intrinsics.checkNotNullExpressionValue(startPosition, "link.startNode.position");
                Vertex v = new Vertex(vertexId, startPosition);
                this.vertices.put(vertexId, v);
                Map<NodeId, VertexId> map = this.nodeVertices;
                NetworkNode startNode3 = link.getStartNode();
                Intrinsics.checkNotNullExpressionValue(startNode3, "link.startNode");
                NodeId startNodeId = startNode3.getNodeId();
                Intrinsics.checkNotNullExpressionValue(startNodeId, "link.startNode.nodeId");
                map.put(startNodeId, vertexId);
            }
            NetworkNode endNode = link.getEndNode();
            Intrinsics.checkNotNullExpressionValue(endNode, "link.endNode");
            VertexId vertexId2 = new VertexId("Vertex" + endNode.getNodeId().getValue());
            if (((Vertex) this.vertices.get(vertexId2)) == null) {
                NetworkNode endNode2 = link.getEndNode();
                Intrinsics.checkNotNullExpressionValue(endNode2, "link.endNode");
                XyzfMetricPoint endPosition = endNode2.getPosition();
                Intrinsics.checkNotNullExpressionValue(endPosition, "link.endNode.position");
                Vertex v2 = new Vertex(vertexId2, endPosition);
                this.vertices.put(vertexId2, v2);
                Map<NodeId, VertexId> map2 = this.nodeVertices;
                NetworkNode endNode3 = link.getEndNode();
                Intrinsics.checkNotNullExpressionValue(endNode3, "link.endNode");
                NodeId endNodeId = endNode3.getNodeId();
                Intrinsics.checkNotNullExpressionValue(endNodeId, "link.endNode.nodeId");
                map2.put(endNodeId, vertexId2);
            }
            // One weight from the calculator serves both directions of the link.
            double weight = this.linkWeightCalculator.linkWeight(link);
            // Edge ids are "Edge" plus the link id plus A for forward or B for backward; a
            // repeated link id overwrites the earlier entries.
            EdgeId edgeId = new EdgeId("Edge" + link.getLinkId().getId() + "A");
            Edge forwardEdge = new Edge(edgeId, vertexId, vertexId2, weight);
            this.edges.put(edgeId, forwardEdge);
            // Escalators can only be travelled in one direction
            if (link.getType() != LinkType.ESCALATOR) {
                EdgeId edgeId2 = new EdgeId("Edge" + link.getLinkId().getId() + "B");
                // The backward edge runs from the end node to the start node with the same weight.
                Edge backwardEdge = new Edge(edgeId2, vertexId2, vertexId, weight);
                this.edges.put(edgeId2, backwardEdge);
            }
        }
    }

    /**
     * Returns the live map, so additions by callers become part of this graph.
     */
    public final Map<VertexId, Vertex> getVertices() {
        return this.vertices;
    }

    public final Map<EdgeId, Edge> getEdges() {
        return this.edges;
    }

    public final Map<NodeId, VertexId> getNodeVertices() {
        return this.nodeVertices;
    }
}
