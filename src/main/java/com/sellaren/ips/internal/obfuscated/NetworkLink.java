package com.sellaren.ips.internal.obfuscated;

/**
 * A link of the walkable network: its id, the nodes it runs from and to, its kind, its length
 * and width in metres; an escalator link also knows how many steps it has.
 */
public final class NetworkLink {
    private final LinkId linkId;
    private final NetworkNode startNode;
    private final NetworkNode endNode;
    private final LinkType type;
    private final double length;
    private final double width;
    private final int escalatorSteps;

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
}
