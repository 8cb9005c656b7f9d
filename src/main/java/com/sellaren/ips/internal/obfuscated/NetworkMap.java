package com.sellaren.ips.internal.obfuscated;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The walkable network of a map: its links keyed by id, in the order they were given.
 */
public final class NetworkMap {
    private final Map<LinkId, NetworkLink> links = new LinkedHashMap<>();

    public NetworkMap(Iterable<NetworkLink> links) {
        for (NetworkLink link : links) {
            this.links.put(link.getLinkId(), link);
        }
    }

    public Iterable<LinkId> getLinkIds() {
        return links.keySet();
    }

    public NetworkLink getLink(LinkId linkId) {
        return links.get(linkId);
    }

    public LinkType getLinkType(GridPoint netPosition) {
        return getLink(netPosition.getLinkId()).getType();
    }

    /**
     * The point projected onto the closest link (with a node on the point's floor when
     * onFloorOnly): that link and the projection's distance from the link's start.
     */
    public GridPoint xyfMetricPointToNetPos(XyfMetricPoint point, boolean onFloorOnly) throws bou {
        GridPoint closest = null;
        double closestDistance = Double.POSITIVE_INFINITY;
        for (NetworkLink link : links.values()) {
            XyzfMetricPoint start = link.getStartNode().getPosition();
            XyzfMetricPoint end = link.getEndNode().getPosition();
            if (onFloorOnly && !point.getFloorNr().equals(start.getFloorNr())
                    && !point.getFloorNr().equals(end.getFloorNr())) {
                continue;
            }
            double dx = end.getX() - start.getX();
            double dy = end.getY() - start.getY();
            double squaredLength = dx * dx + dy * dy;
            double fraction = squaredLength == 0.0 ? 0.0 : Math.max(0.0, Math.min(1.0,
                    ((point.getX() - start.getX()) * dx + (point.getY() - start.getY()) * dy) / squaredLength));
            double distance = Math.hypot(start.getX() + fraction * dx - point.getX(),
                    start.getY() + fraction * dy - point.getY());
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = new GridPoint(link.getLinkId(), fraction * link.getLength());
            }
        }
        if (closest == null) {
            throw new bou("No link near " + point);
        }
        return closest;
    }

    /**
     * The map point at a position on a link, between the link's end nodes; it takes the floor of
     * the nearer node.
     */
    public XyzfMetricPoint netPosToMetricPoint(GridPoint netPos) {
        NetworkLink link = links.get(netPos.getLinkId());
        XyzfMetricPoint start = link.getStartNode().getPosition();
        XyzfMetricPoint end = link.getEndNode().getPosition();
        double fraction = link.getLength() > 0.0 ? netPos.getDistance() / link.getLength() : 0.0;
        return new XyzfMetricPoint(start.getX() + fraction * (end.getX() - start.getX()),
                start.getY() + fraction * (end.getY() - start.getY()),
                start.getZ() + fraction * (end.getZ() - start.getZ()),
                fraction < 0.5 ? start.getFloorNr() : end.getFloorNr());
    }
}
