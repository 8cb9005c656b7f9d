package com.sellaren.ips.internal.obfuscated;

/**
 * A node of the walkable network, where links end and meet, at its position on the map.
 */
public final class NetworkNode {
    private final NodeId nodeId;
    private final XyzfMetricPoint position;

    public NetworkNode(NodeId nodeId, XyzfMetricPoint position) {
        this.nodeId = nodeId;
        this.position = position;
    }

    public NodeId getNodeId() {
        return nodeId;
    }

    public XyzfMetricPoint getPosition() {
        return position;
    }
}
