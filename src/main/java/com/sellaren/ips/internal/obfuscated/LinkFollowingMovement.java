/*
 * Moves a network position through junctions by repeatedly picking a link at the node it sits on
 * and moving onto it, until the position is no longer on a node. A single link is taken directly;
 * otherwise a random link within 60° of the heading is preferred, with any link as the fallback.
 * moveToNode only checks its argument.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class LinkFollowingMovement implements NetworkMovement {
    private final NetworkMap networkMap;
    private final NavFilterSettings settings;

    public LinkFollowingMovement(NetworkMap networkMap, NavFilterSettings para) {
        Intrinsics.checkNotNullParameter(networkMap, "networkMap");
        Intrinsics.checkNotNullParameter(para, "para");
        this.networkMap = networkMap;
        this.settings = para;
    }

    @Override
    public void moveAlongLink(GridPoint netPos, double heading) {
        Intrinsics.checkNotNullParameter(netPos, "netPos");
        while (true) {
            NodeId node = this.networkMap.getNodeAt(netPos);
            if (node == null) {
                return;
            }
            List links = this.networkMap.getLinksAtNode(node, this.settings.isDirectedLinks());
            int noLinks = links.size();
            // A node with no links resets the distance to zero and ends the walk.
            if (noLinks == 0) {
                netPos.setDistance(0.0d);
                return;
            }
            NetworkLink nextLink;
            if (noLinks == 1) {
                nextLink = (NetworkLink) links.get(0);
            } else {
                // Prefer links within 60 degrees of the heading
                int[] possibleLinkIndices = new int[noLinks];
                int possibleLinkCounter = 0;
                for (int i = 0; i < noLinks; i++) {
                    NetworkLink nextLink2 = (NetworkLink) links.get(i);
                    // Links whose heading, after wrapping, lies more than pi/3 radians from the
                    // walking heading are left out.
                    if (!(RecordTimes.wrapAngle(heading - nextLink2.getHeading(), Math.PI) > 1.0471975511965976d)) {
                        possibleLinkIndices[possibleLinkCounter] = i;
                        possibleLinkCounter++;
                    }
                }
                if (possibleLinkCounter > 0) {
                    nextLink = (NetworkLink) links.get(possibleLinkIndices[RandomUtils.nextInt2(possibleLinkCounter)]);
                } else {
                    nextLink = (NetworkLink) links.get(RandomUtils.nextInt2(noLinks));
                }
            }
            LinkId nextLinkID = nextLink.getLinkId();
            NetworkMap networkMap = this.networkMap;
            Intrinsics.checkNotNullExpressionValue(nextLinkID, "nextLinkID");
            // Direction changes are not allowed here, and clamping follows the settings.
            networkMap.moveToLink(netPos, nextLinkID, false, this.settings.isClampToNetwork());
        }
    }

    @Override
    public void moveToNode(GridPoint netPos, double heading) {
        Intrinsics.checkNotNullParameter(netPos, "netPos");
    }
}
