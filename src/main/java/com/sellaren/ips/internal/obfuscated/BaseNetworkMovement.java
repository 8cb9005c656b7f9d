/*
 * Moves a network position along a link graph in place. advanceOnLink draws a random advance
 * toward the nearest node of the current link and hops onto the next link when that advance lands
 * on the node. walkLinks then keeps choosing links while the position still sits on a node. The
 * NetworkMap chooses and applies each link change with options from the settings, and a
 * LinkSelectionException leaves the position stopped at its node.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public class BaseNetworkMovement implements NetworkMovement {
    private NetworkMap networkMap;
    private final NavFilterSettings settings;

    public BaseNetworkMovement(NetworkMap networkMap, NavFilterSettings para) {
        Intrinsics.checkNotNullParameter(networkMap, "networkMap");
        Intrinsics.checkNotNullParameter(para, "para");
        this.networkMap = networkMap;
        this.settings = para;
    }

    /**
     * Lets subclasses reach the map, as ConstrainedNetworkMovement does to read the link heading.
     */
    protected final NetworkMap getNetworkMap() {
        return this.networkMap;
    }

    @Override
    public void moveToNode(GridPoint netPos, double heading) {
        Intrinsics.checkNotNullParameter(netPos, "netPos");
    }

    /**
     * The direction sign compares the link's heading with the walking heading; this variant passes
     * false, so direction changes are not allowed on the hop.
     */
    @Override
    public void moveAlongLink(GridPoint netPos, double heading) {
        Intrinsics.checkNotNullParameter(netPos, "netPos");
        advanceOnLink(netPos, heading, LinkDirectionUtils.directionSign(this.networkMap.getLinkHeading(netPos), heading), false);
    }

    /**
     * Loops until netPos is no longer on a node. Each pass asks the map for a next link from that
     * node, passing the current link id and the U-turn setting, and moves onto it. A failed choice
     * throws LinkSelectionException to the caller.
     */
    protected final void walkLinks(GridPoint netPos, double heading, int direction) throws LinkSelectionException {
        Intrinsics.checkNotNullParameter(netPos, "netPos");
        while (true) {
            NodeId nodeId = this.networkMap.getNodeAt(netPos);
            if (nodeId == null) {
                return;
            }
            NetworkMap networkMap = this.networkMap;
            NavFilterSettings navFilterSettings = this.settings;
            NetworkLink nextLink = networkMap.chooseNextLink(nodeId, heading, navFilterSettings, navFilterSettings.isDirectedLinks(), netPos.getLinkId(), this.settings.isUTurnAllowed());
            NetworkMap networkMap2 = this.networkMap;
            LinkId nextLinkID = nextLink.getLinkId();
            Intrinsics.checkNotNullExpressionValue(nextLinkID, "link.linkId");
            networkMap2.moveToLink(netPos, nextLinkID, false, this.settings.isClampToNetwork());
        }
    }

    /**
     * netPos is only changed in place when the random advance reaches the node, and afterwards
     * inside walkLinks.
     */
    protected final void advanceOnLink(GridPoint netPos, double heading, int direction, boolean allowDirectionChange) {
        Intrinsics.checkNotNullParameter(netPos, "netPos");
        try {
            NetworkLink link0 = this.networkMap.getLink(netPos.getLinkId());
            // The node of the current link closest to the position's distance is both the target
            // of the advance and the node the next link leaves from.
            NodeId nodeId = link0.getClosestNode(netPos.getDistance()).getNodeId();
            NetworkMap networkMap = this.networkMap;
            Intrinsics.checkNotNullExpressionValue(nodeId, "nodeId");
            NetworkLink nextLink = networkMap.chooseNextLink(nodeId, heading, this.settings, this.settings.isDirectedLinks(), netPos.getLinkId(), this.settings.isUTurnAllowed());
            // With turn-angle scaling, the advance is multiplied by the cosine of the turn angle,
            // capped at a right angle: a 60° turn halves it, and a turn of 90° or more shrinks it
            // to about zero.
            double angleFactor = this.settings.isTurnAngleScaling() ? Math.cos(Math.min(1.5707963267948966d, RecordTimes.angleDifference(link0.getAngleAt(nodeId), nextLink.getAngleAt(nodeId)))) : 1.0d;
            // Random offset up to the link width, scaled by the settings
            double distanceDiff = (RandomUtils.nextDouble2() * nextLink.getWidth().doubleValue()) * this.settings.getLinkWidthFactor() * angleFactor;
            // Multiplying by direction makes the advance move toward lower or higher distance
            // along the link.
            double newDistance = netPos.getDistance() + (((double) direction) * distanceDiff);
            GridPoint newPos = new GridPoint(netPos.getLinkId(), newDistance);
            NodeId nodeId2 = this.networkMap.getNodeAt(newPos);
            // The link only changes when the trial position falls on that same node; otherwise
            // netPos keeps its old link and distance.
            if (nodeId2 != null && Intrinsics.areEqual(nodeId, nodeId2)) {
                NetworkMap networkMap2 = this.networkMap;
                LinkId nextLinkID = nextLink.getLinkId();
                Intrinsics.checkNotNullExpressionValue(nextLinkID, "link.linkId");
                networkMap2.moveToLink(newPos, nextLinkID, allowDirectionChange, this.settings.isClampToNetwork());
                netPos.setDistance(newPos.getDistance());
                netPos.setLinkId(newPos.getLinkId());
            }
            walkLinks(netPos, heading, direction);
        } catch (LinkSelectionException e) {
            this.networkMap.stopAtNode(netPos);
        }
    }
}
