package com.sellaren.ips.internal.obfuscated;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The walkable network of a map: its links keyed by id, in the order they were given, and the
 * latitude and longitude its x (east) and y (north) metres start from.
 */
public final class NetworkMap implements PositionEstimator3 {
    private final Map<LinkId, NetworkLink> links = new LinkedHashMap<>();
    private GeoCoordinate2D origin;

    public NetworkMap(Iterable<NetworkLink> links) {
        for (NetworkLink link : links) {
            this.links.put(link.getLinkId(), link);
        }
        for (NetworkLink link : this.links.values()) {
            link.deadEnd = getLinksAtNode(link.getStartNode().getNodeId(), false).size() == 1
                    || getLinksAtNode(link.getEndNode().getNodeId(), false).size() == 1;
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
    public GridPoint xyfMetricPointToNetPos(XyfMetricPoint point, boolean onFloorOnly) throws NoLinkOnFloorException {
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
            throw new NoLinkOnFloorException("No link near " + point);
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

    /**
     * The other links that share a node with the link.
     */
    public List<LinkId> getNeighbourLinks(LinkId linkId) {
        NetworkLink link = getLink(linkId);
        List<LinkId> neighbours = new ArrayList<>();
        for (NetworkLink other : links.values()) {
            if (other != link && (touches(other, link.getStartNode()) || touches(other, link.getEndNode()))) {
                neighbours.add(other.getLinkId());
            }
        }
        return neighbours;
    }

    private static boolean touches(NetworkLink link, NetworkNode node) {
        return link.getStartNode().getNodeId().equals(node.getNodeId()) || link.getEndNode().getNodeId().equals(node.getNodeId());
    }

    /**
     * The floors of the link's start and end.
     */
    public List<FloorNr> getFloors(LinkId linkId) {
        NetworkLink link = getLink(linkId);
        List<FloorNr> floors = new ArrayList<>();
        floors.add(link.getStartNode().getPosition().getFloorNr());
        floors.add(link.getEndNode().getPosition().getFloorNr());
        return floors;
    }

    public boolean isOnFloor(LinkId linkId, FloorNr floorNr) {
        return getFloors(linkId).contains(floorNr);
    }

    /**
     * A network is valid when it has links.
     */
    public boolean isValid() {
        return !isEmpty();
    }

    public boolean isEmpty() {
        return links.isEmpty();
    }

    public LinkType getLinkType(LinkId linkId) {
        return getLink(linkId).getType();
    }

    public double getLinkLength(LinkId linkId) {
        return getLink(linkId).getLength();
    }

    public double getLinkLength(GridPoint netPosition) {
        return getLinkLength(netPosition.getLinkId());
    }

    public double getLinkHeading(GridPoint netPosition) {
        return getLink(netPosition.getLinkId()).getHeading();
    }

    /**
     * The node a position has run past: the start node for a distance below 0, the end node for
     * one beyond the link's length; null while the position lies on its link.
     */
    public NodeId getNodeAt(GridPoint netPosition) {
        NetworkLink link = getLink(netPosition.getLinkId());
        if (netPosition.getDistance() < 0.0) {
            return link.getStartNode().getNodeId();
        }
        if (netPosition.getDistance() > link.getLength()) {
            return link.getEndNode().getNodeId();
        }
        return null;
    }

    /**
     * The links that start at the node and, unless directed, those that end there.
     */
    public List<NetworkLink> getLinksAtNode(NodeId nodeId, boolean directed) {
        List<NetworkLink> atNode = new ArrayList<>();
        for (NetworkLink link : links.values()) {
            if (link.getStartNode().getNodeId().equals(nodeId)
                    || (!directed && link.getEndNode().getNodeId().equals(nodeId))) {
                atNode.add(link);
            }
        }
        return atNode;
    }

    /**
     * Carries a position that ran past a node onto another link at that node: the distance it ran
     * past the node is walked on along the new link, away from the node. clampToNetwork keeps it
     * within the new link.
     */
    public void moveToLink(GridPoint netPosition, LinkId linkId, boolean allowDirectionChange, boolean clampToNetwork) {
        NetworkLink link = getLink(netPosition.getLinkId());
        NodeId nodeId = getNodeAt(netPosition);
        double beyond = netPosition.getDistance() < 0.0 ? -netPosition.getDistance() : netPosition.getDistance() - link.getLength();
        if (nodeId == null) {
            nodeId = link.getClosestNode(netPosition.getDistance()).getNodeId();
            beyond = 0.0;
        }
        NetworkLink next = getLink(linkId);
        double distance = next.getStartNode().getNodeId().equals(nodeId) ? beyond : next.getLength() - beyond;
        netPosition.setLinkId(linkId);
        netPosition.setDistance(clampToNetwork ? RecordTimes.clamp(distance, 0.0, next.getLength()) : distance);
    }

    /**
     * Puts a position at the node it has reached, at the end of the given link that touches it.
     */
    public void placeOnLink(GridPoint netPosition, LinkId linkId) {
        moveToLink(netPosition, linkId, false, true);
        NetworkLink next = getLink(linkId);
        NodeId nodeId = next.getClosestNode(netPosition.getDistance()).getNodeId();
        netPosition.setDistance(next.getStartNode().getNodeId().equals(nodeId) ? 0.0 : next.getLength());
    }

    /**
     * Holds a position at the end of its link that it ran past.
     */
    public void stopAtNode(GridPoint netPosition) {
        netPosition.setDistance(RecordTimes.clamp(netPosition.getDistance(), 0.0, getLinkLength(netPosition)));
    }

    /**
     * Brings a position that ran past a node back onto the network: while followLinks it goes on
     * along a link drawn from the node's others, else, or where the node has no other link, it
     * stops at the node.
     */
    public void updateNetPosition(GridPoint netPosition, boolean followLinks, boolean clampToNetwork) {
        NodeId nodeId;
        while ((nodeId = getNodeAt(netPosition)) != null) {
            List<NetworkLink> others = getLinksAtNode(nodeId, false);
            others.remove(getLink(netPosition.getLinkId()));
            if (!followLinks || others.isEmpty()) {
                stopAtNode(netPosition);
                return;
            }
            moveToLink(netPosition, others.get(RandomUtils.nextInt2(others.size())).getLinkId(), false, clampToNetwork);
        }
    }

    /**
     * A heading as seen along the link a position is on: 0 along the link towards its end node.
     */
    public double computeMapHeading(double heading, GridPoint netPosition) {
        return RecordTimes.wrapRadians(heading - getLinkHeading(netPosition));
    }

    /**
     * The link to leave a node by: of the links at the node (only those starting there when
     * directed), not the current one unless a U-turn is allowed, and not a restricted one unless
     * the settings allow it, the one that leaves the node closest to the heading.
     */
    public NetworkLink chooseNextLink(NodeId nodeId, double heading, ExtendedFilterSettings settings, boolean directed,
                                      LinkId currentLinkId, boolean uTurnAllowed) throws LinkSelectionException {
        NetworkLink best = null;
        for (NetworkLink link : getLinksAtNode(nodeId, directed)) {
            if ((uTurnAllowed || !link.getLinkId().equals(currentLinkId)) && (!link.restricted || settings.allowsRestrictedLinks())
                    && (best == null || RecordTimes.angleDifference(heading, link.getAngleAt(nodeId))
                    < RecordTimes.angleDifference(heading, best.getAngleAt(nodeId)))) {
                best = link;
            }
        }
        if (best == null) {
            throw new LinkSelectionException("No link to take at node " + nodeId.getValue());
        }
        return best;
    }

    /**
     * How far a position lies from a dead end of its link (a node that no other link touches),
     * when one lies within the limit; null otherwise.
     */
    public Double getDistanceWithin(GridPoint netPosition, double limit) {
        NetworkLink link = getLink(netPosition.getLinkId());
        Double nearest = null;
        if (getLinksAtNode(link.getStartNode().getNodeId(), false).size() == 1) {
            nearest = Math.max(0.0, netPosition.getDistance());
        }
        if (getLinksAtNode(link.getEndNode().getNodeId(), false).size() == 1) {
            double toEnd = Math.max(0.0, link.getLength() - netPosition.getDistance());
            nearest = nearest == null ? toEnd : Math.min(nearest, toEnd);
        }
        return nearest != null && nearest <= limit ? nearest : null;
    }

    public boolean isWithinDistance(GridPoint netPosition, double limit) {
        return getDistanceWithin(netPosition, limit) != null;
    }

    /**
     * A network read from a building map is walked as a map, never as a calibration walk.
     */
    public boolean isCalibrationMode() {
        return false;
    }

    /**
     * Positions along every link, one a metre from its start, its end included.
     */
    public List<GridPoint> getPoints() {
        List<GridPoint> points = new ArrayList<>();
        for (NetworkLink link : links.values()) {
            for (double distance = 0.0; distance < link.getLength(); distance += 1.0) {
                points.add(new GridPoint(link.getLinkId(), distance));
            }
            points.add(new GridPoint(link.getLinkId(), link.getLength()));
        }
        return points;
    }

    public GeoCoordinate2D getOrigin() {
        return origin;
    }

    public void setOrigin(GeoCoordinate2D origin) {
        this.origin = origin;
    }

    /**
     * The floors the links reach, each once, in the order of the links.
     */
    public List<FloorNr> getFloors() {
        List<FloorNr> floors = new ArrayList<>();
        for (LinkId linkId : links.keySet()) {
            for (FloorNr floorNr : getFloors(linkId)) {
                if (!floors.contains(floorNr)) {
                    floors.add(floorNr);
                }
            }
        }
        return floors;
    }

    @Override
    public XyfMetricPoint toInternal(SLCoordinate3D coordinate) {
        return GeoRef.coordinate3DToXyf(coordinate, origin, 0.0, 1.0);
    }

    @Override
    public SLCoordinate3D toExternal(XyfMetricPoint point) {
        return new SLCoordinate3D(GeoRef.metric2LongLat(point.getXy(), origin), point.getFloorNr());
    }

    @Override
    public XyfMetricPoint fromGridPoint(GridPoint gridPoint) {
        return netPosToMetricPoint(gridPoint).toXyfPoint();
    }

    /**
     * The particles' weighted mean position with the given heading: its floor is the floor with the
     * most weight, that weight its probability, and its spread the weighted root mean square
     * distance from the mean on the floor's plane.
     */
    @Override
    public MapPosEst estimate(ParticleSet particleSet, double heading) {
        double total = 0.0, x = 0.0, y = 0.0, z = 0.0;
        Map<FloorNr, Double> floorWeights = new LinkedHashMap<>();
        List<XyzfMetricPoint> points = new ArrayList<>();
        for (Particle particle : particleSet.getParticles()) {
            XyzfMetricPoint point = netPosToMetricPoint(particle.getNetPosition());
            double weight = particle.getWeight();
            points.add(point);
            total += weight;
            x += weight * point.getX();
            y += weight * point.getY();
            z += weight * point.getZ();
            Double floorWeight = floorWeights.get(point.getFloorNr());
            floorWeights.put(point.getFloorNr(), (floorWeight != null ? floorWeight : 0.0) + weight);
        }
        x /= total;
        y /= total;
        z /= total;
        FloorNr floorNr = null;
        for (Map.Entry<FloorNr, Double> entry : floorWeights.entrySet()) {
            if (floorNr == null || entry.getValue() > floorWeights.get(floorNr)) {
                floorNr = entry.getKey();
            }
        }
        double variance = 0.0;
        for (int i = 0; i < points.size(); i++) {
            double dx = points.get(i).getX() - x;
            double dy = points.get(i).getY() - y;
            variance += particleSet.getParticles().get(i).getWeight() * (dx * dx + dy * dy);
        }
        return new MapPosEst(x, y, z, floorNr, heading, Math.sqrt(variance / total), floorWeights.get(floorNr) / total);
    }

    /**
     * The angle on the floor's plane, counter-clockwise from x (east), of a heading clockwise from
     * north.
     */
    public double getAngle(double heading, FloorNr floorNr) {
        return Math.PI / 2 - heading;
    }
}
