/*
 * Plans routes from any network node to one fixed end point. The constructor builds a
 * NetworkGraph, then adds the end point and its projection onto the nearest link as extra vertices
 * joined to that link's nodes. It then prepares a lazy DijkstraSearch rooted at the end vertex.
 * findRoute maps a node to its vertex, asks the search for a path and turns the vertex ids into
 * positions. The vertex, edge and node maps are the graph's own maps, so connectEndPoint adds to
 * the graph in place and must run before the edges are handed to the search.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EndPointLocator {
    /**
     * Search rooted at the end vertex; it is reused across findRoute calls, so settled results
     * accumulate.
     */
    private DijkstraSearch dijkstra;
    private NetworkMap networkMap;

    private NetworkGraph graph;

    /**
     * These initial empty maps are replaced in the constructor by the graph's own maps.
     */
    private Map<VertexId, Vertex> vertices = new LinkedHashMap();

    private Map<EdgeId, Edge> edges = new LinkedHashMap();

    /**
     * Network node id to graph vertex id; it resolves route starts and the ends of the closest
     * link.
     */
    private Map<NodeId, VertexId> nodeVertices = new LinkedHashMap();
    /**
     * Link nearest the end point, set by connectEndPoint.
     */
    public LinkId closestLinkId;

    private XyzfMetricPoint endPoint;

    private Vertex endVertex;

    private LinkWeightCalculator linkWeightCalculator;
    /**
     * End point projected onto the closest link; it is also the position of the second extra
     * vertex.
     */
    public XyzfMetricPoint projectedEndPoint;

    public EndPointLocator(NetworkMap networkMap, XyzfMetricPoint endPoint, LinkWeightCalculator linkWeightCalculator) throws NoLinkOnFloorException {
        Intrinsics.checkNotNullParameter(networkMap, "networkMap");
        Intrinsics.checkNotNullParameter(endPoint, "endPoint");
        Intrinsics.checkNotNullParameter(linkWeightCalculator, "linkWeightCalculator");
        this.networkMap = networkMap;
        this.endPoint = endPoint;
        this.linkWeightCalculator = linkWeightCalculator;
        this.graph = new NetworkGraph(networkMap, linkWeightCalculator);
        this.vertices = this.graph.getVertices();
        this.edges = this.graph.getEdges();
        this.nodeVertices = this.graph.getNodeVertices();
        // Must come before the edge list is taken, so that the extra end edges are part of the
        // search.
        connectEndPoint(this.endPoint);
        // Copies all edges into a list, including those just added for the end point.
        List values = CollectionsKt.toList(this.edges.values());
        Vertex vertex = this.endVertex;
        if (vertex == null) {
            Intrinsics.throwUninitializedPropertyAccessException("endVertex");
        }
        // Mask 12 selects the defaults: evaluateAll becomes false, so searching waits for
        // findRoute, and maxWeight becomes infinity instead of 0.0.
        DijkstraSearch dijkstraSearch = new DijkstraSearch(values, vertex.getId(), false, 0.0d, 12, null);
        this.dijkstra = dijkstraSearch;
    }

    /**
     * Adds the end point and its projection onto the closest link to the graph,
     * connected to the nodes of that link.
     */
    private final void connectEndPoint(XyzfMetricPoint endPoint) throws NoLinkOnFloorException {
        // netPos carries the chosen link id and the distance along that link that is used below.
        GridPoint netPos = this.networkMap.xyfMetricPointToNetPos(endPoint.toXyfPoint(), true);
        Intrinsics.checkNotNullExpressionValue(netPos, "networkMap.xyfMetricPoin\u2026etPos(endPoint.xyf, true)");
        NetworkLink link = this.networkMap.getLink(netPos.getLinkId());
        Intrinsics.checkNotNullExpressionValue(link, "networkMap.getLink(netPo\u2026jectedEndLocation.linkId)");
        LinkId linkId = link.getLinkId();
        Intrinsics.checkNotNullExpressionValue(linkId, "link.linkId");
        this.closestLinkId = linkId;
        XyzfMetricPoint projected = this.networkMap.netPosToMetricPoint(netPos);
        Intrinsics.checkNotNullExpressionValue(projected, "networkMap.NetPos2XyzfMe\u2026sForProjectedEndLocation)");
        this.projectedEndPoint = projected;
        // Fixed ids are used: ExtraEndVertex0 for the end point and ExtraEndVertex1 for its
        // projection.
        VertexId vertexId = new VertexId("ExtraEndVertex" + 0);
        Vertex v = new Vertex(vertexId, endPoint);
        this.endVertex = v;
        this.vertices.put(this.endVertex.getId(), this.endVertex);
        VertexId projectedVertexId = new VertexId("ExtraEndVertex" + 1);
        XyzfMetricPoint projectedPoint = this.projectedEndPoint;
        if (projectedPoint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("projectedEndPoint");
        }
        Vertex projectedVertex = new Vertex(projectedVertexId, projectedPoint);
        this.vertices.put(projectedVertex.getId(), projectedVertex);
        double endX = endPoint.getX();
        XyzfMetricPoint projectedPoint2 = this.projectedEndPoint;
        if (projectedPoint2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("projectedEndPoint");
        }
        double dx = endX - projectedPoint2.getX();
        double endY = endPoint.getY();
        XyzfMetricPoint projectedPoint3 = this.projectedEndPoint;
        if (projectedPoint3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("projectedEndPoint");
        }
        double dy = endY - projectedPoint3.getY();
        // Straight-line distance in the x-y plane only; z is ignored. For example, an end point at
        // (3,4) with its projection at (0,0) gives 5.
        double dist = Math.sqrt((dx * dx) + (dy * dy));
        Vertex endVertex = this.endVertex;
        if (endVertex == null) {
            Intrinsics.throwUninitializedPropertyAccessException("endVertex");
        }
        Double width = link.getWidth();
        Intrinsics.checkNotNullExpressionValue(width, "link.width");
        LinkType type = link.getType();
        Intrinsics.checkNotNullExpressionValue(type, "link.type");
        // Edge from the projection to the end point, which is the only edge into the end vertex.
        // It is weighted as a segment with the link's width and type.
        Edge endEdge = new Edge(new EdgeId("ExtraEndEdge" + 0), projectedVertex.getId(), endVertex.getId(), this.linkWeightCalculator.segmentWeight(dist, width.doubleValue(), type));
        this.edges.put(endEdge.getEdgeId(), endEdge);
        NetworkNode startNode = link.getStartNode();
        Intrinsics.checkNotNullExpressionValue(startNode, "link.startNode");
        VertexId startVertexId = (VertexId) this.nodeVertices.get(startNode.getNodeId());
        // If the start node has no vertex, no node edge is added, including the one from the end
        // node.
        if (startVertexId != null) {
            // Used as the length from the start node to the projection; the end node side uses the
            // link length minus this value. For example, length 10 and distance 3 give 3 and 7.
            double startDist = netPos.getDistance();
            Double startWidth = link.getWidth();
            Intrinsics.checkNotNullExpressionValue(startWidth, "link.width");
            LinkType startType = link.getType();
            Intrinsics.checkNotNullExpressionValue(startType, "link.type");
            // Edge from the start node's vertex to the projection.
            Edge startEdge = new Edge(new EdgeId("ExtraEndEdge" + 1), startVertexId, projectedVertex.getId(), this.linkWeightCalculator.segmentWeight(startDist, startWidth.doubleValue(), startType));
            this.edges.put(startEdge.getEdgeId(), startEdge);
            // Escalators can only be entered from their start node
            if (link.getType() != LinkType.ESCALATOR) {
                NetworkNode endNode = link.getEndNode();
                Intrinsics.checkNotNullExpressionValue(endNode, "link.endNode");
                VertexId endNodeVertexId = (VertexId) this.nodeVertices.get(endNode.getNodeId());
                if (endNodeVertexId != null) {
                    double otherDist = link.getLength() - netPos.getDistance();
                    Double otherWidth = link.getWidth();
                    Intrinsics.checkNotNullExpressionValue(otherWidth, "link.width");
                    LinkType otherType = link.getType();
                    Intrinsics.checkNotNullExpressionValue(otherType, "link.type");
                    // Edge from the end node's vertex to the projection, added only for
                    // non-escalator links.
                    Edge endNodeEdge = new Edge(new EdgeId("ExtraEndEdge" + 2), endNodeVertexId, projectedVertex.getId(), this.linkWeightCalculator.segmentWeight(otherDist, otherWidth.doubleValue(), otherType));
                    this.edges.put(endNodeEdge.getEdgeId(), endNodeEdge);
                }
            }
        }
    }

    /**
     * Throws if the closest link was never set.
     */
    public final LinkId getClosestLinkToEndLocation() {
        LinkId linkId = this.closestLinkId;
        if (linkId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("closestLinkToEndLocation");
        }
        return linkId;
    }

    /**
     * Returns null when the node has no vertex, the end point is unreachable, or any vertex on the
     * path lacks a position.
     */
    public final Route findRoute(NodeId startNode) {
        Route route = null;
        VertexId startVertexId = (VertexId) this.nodeVertices.get(startNode);
        if (startVertexId != null) {
            DijkstraResult result = this.dijkstra.findPath(startVertexId);
            if (result != null) {
                List routeNodes = new ArrayList();
                // The path runs from the start node's vertex to the end vertex. Positions
                // therefore come out in travel order and always finish with the projection, then
                // the end point.
                for (VertexId vId : result.getPath()) {
                    Vertex vertex = (Vertex) this.vertices.get(vId);
                    if (vertex == null || vertex.getPosition() == null) {
                        return null;
                    }
                    routeNodes.add(vertex.getPosition());
                }
                route = new Route(routeNodes, result.getWeight());
            }
        }
        return route;
    }

    public final XyzfMetricPoint getProjectedEndPoint() {
        // Set during construction by connectEndPoint; the check covers the uninitialized case.
        XyzfMetricPoint point = this.projectedEndPoint;
        if (point == null) {
            Intrinsics.throwUninitializedPropertyAccessException("projectedEndPoint");
        }
        return point;
    }

    public final XyzfMetricPoint getEndPoint() {
        return this.endPoint;
    }
}
