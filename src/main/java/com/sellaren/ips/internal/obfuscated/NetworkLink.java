package com.sellaren.ips.internal.obfuscated;

/**
 * A link of the walkable network: its id, the nodes it runs from and to, its kind, its length
 * and width in metres, and whether it is restricted; an escalator link also knows how many steps it has.
 */
public final class NetworkLink {
    private final LinkId linkId;
    private final NetworkNode startNode;
    private final NetworkNode endNode;
    private final LinkType type;
    private final double length;
    private final double width;
    private final int escalatorSteps;
    /**
     * A link that walkers may not take (the map's "restricted"), unless the settings allow it.
     */
    public boolean restricted;
    /** Whether one of its nodes joins no other link; the network map sets it. */
    public boolean deadEnd;

    public NetworkLink(LinkId linkId, NetworkNode startNode, NetworkNode endNode, LinkType type, double length,
                       double width, int escalatorSteps) {
        this.linkId = linkId;
        this.startNode = startNode;
        this.endNode = endNode;
        this.type = type;
        this.length = length;
        this.width = width;
        this.escalatorSteps = escalatorSteps;
    }

    public LinkId getLinkId() {
        return linkId;
    }

    public NetworkNode getStartNode() {
        return startNode;
    }

    public NetworkNode getEndNode() {
        return endNode;
    }

    public LinkType getType() {
        return type;
    }

    public double getLength() {
        return length;
    }

    public Double getWidth() {
        return width;
    }

    public int getEscalatorSteps() {
        return escalatorSteps;
    }

    /**
     * The direction from the start node to the end node in radians, clockwise from the map's y
     * axis.
     */
    public double getHeading() {
        return Math.atan2(endNode.getPosition().getX() - startNode.getPosition().getX(),
                endNode.getPosition().getY() - startNode.getPosition().getY());
    }

    /**
     * The direction in which the link leaves the given node.
     */
    public double getAngleAt(NodeId nodeId) {
        return startNode.getNodeId().equals(nodeId) ? getHeading() : RecordTimes.wrapRadians(getHeading() + Math.PI);
    }

    public NetworkNode getClosestNode(double distance) {
        return distance < length / 2 ? startNode : endNode;
    }

    /**
     * The rise from the start node to the end node.
     */
    public double getDeltaZ() {
        return endNode.getPosition().getZ() - startNode.getPosition().getZ();
    }

    /**
     * The factor that turns a height change h into the distance along this link:
     * (getDeltaZ() / getLength()) * h * getScale() is that distance. 0 for a flat link.
     */
    public double getScale() {
        double deltaZ = getDeltaZ();
        return deltaZ == 0.0 ? 0.0 : (length * length) / (deltaZ * deltaZ);
    }

    /**
     * How far a position on the link is from the nearer of its nodes.
     */
    public double getDistanceAlong(GridPoint netPosition) {
        return Math.min(netPosition.getDistance(), length - netPosition.getDistance());
    }
}
