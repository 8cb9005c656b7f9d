/*
 * Moves a network position across nodes by repeatedly choosing a link at the current node and
 * stepping onto it until a stop condition holds. moveToNode samples among the node's other links
 * using likelihoods from the LinkLikelihoodModel, and it stops once the chosen link's type differs
 * from the starting one. moveAlongLink picks links by a heading window and stops on an elevator
 * link. Both place the position on the last chosen link; when no link is available, moveToNode
 * stops the position at the node instead.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LikelihoodNetworkMovement implements NetworkMovement {
    public static final Companion companion = new Companion(null);
    private final NetworkMap networkMap;
    private final NavFilterSettings settings;
    private final LinkLikelihoodModel linkLikelihood;

    public LikelihoodNetworkMovement(NetworkMap networkMap, NavFilterSettings para, LinkLikelihoodModel linkLikelihood) {
        Intrinsics.checkNotNullParameter(networkMap, "networkMap");
        Intrinsics.checkNotNullParameter(para, "para");
        Intrinsics.checkNotNullParameter(linkLikelihood, "linkLikelihood");
        this.networkMap = networkMap;
        this.settings = para;
        this.linkLikelihood = linkLikelihood;
    }

    // Picks a random link at the current node, preferring links within 60 degrees of the heading
    private final LinkId selectLink(GridPoint netPos, double heading, int direction) {
        NodeId node = this.networkMap.getNodeAt(netPos);
        // Off a node there is nothing to choose, and the null ends the caller's loop.
        if (node == null) {
            return null;
        }
        List links = this.networkMap.getLinksAtNode(node, this.settings.isDirectedLinks());
        int noLinks = links.size();
        // A lone link is returned whatever its heading.
        if (noLinks == 1) {
            LinkId linkId = ((NetworkLink) links.get(0)).getLinkId();
            Intrinsics.checkNotNullExpressionValue(linkId, "links[0].linkId");
            return linkId;
        }
        int[] possibleLinkIndices = new int[noLinks];
        int noPossibleNextLinks = 0;
        for (int i = 0; i < noLinks; i++) {
            NetworkLink nextLink = (NetworkLink) links.get(i);
            // The difference between heading and link heading is wrapped before the comparison
            // with pi/3 radians; links beyond that are left out.
            double angle = RecordTimes.wrapAngle(heading - nextLink.getHeading(), Math.PI);
            if (!(angle > 1.0471975511965976d)) {
                possibleLinkIndices[noPossibleNextLinks] = i;
                noPossibleNextLinks++;
            }
        }
        LinkId linkId;
        // When no link lies within the window, any link at the node may be drawn.
        if (noPossibleNextLinks > 0) {
            linkId = ((NetworkLink) links.get(possibleLinkIndices[RandomUtils.nextInt2(noPossibleNextLinks)])).getLinkId();
            Intrinsics.checkNotNullExpressionValue(linkId, "links[possibleLinkIndexes[k]].linkId");
            return linkId;
        }
        linkId = ((NetworkLink) links.get(RandomUtils.nextInt2(noLinks))).getLinkId();
        Intrinsics.checkNotNullExpressionValue(linkId, "links[k].linkId");
        return linkId;
    }

    /**
     * Lifts each of the first noPossibleNextLinks entries to at least 0.1 without renormalizing,
     * so unlikely links keep a chance; for example, [0.95, 0.05] becomes [0.95, 0.1].
     */
    private final void floorWeights(double[] weights, int noPossibleNextLinks) {
        int i = 0;
        while (i < noPossibleNextLinks) {
            weights[i] = Math.max(weights[i], 0.1d);
            i++;
        }
    }

    // Samples one of the other links at the current node, weighted by its likelihood for the heading
    private final LinkId selectNextLink(GridPoint netPos, double heading) {
        NodeId node = this.networkMap.getNodeAt(netPos);
        if (node == null) {
            return null;
        }
        List links = this.networkMap.getLinksAtNode(node, this.settings.isDirectedLinks());
        int noLinks = links.size();
        int noPossibleNextLinks = 0;
        int[] possibleLinkIndices = new int[noLinks];
        // Sized for all links, but only the first noPossibleNextLinks slots are filled; the rest
        // stay zero.
        double[] w = RecordTimes.zeros(noLinks);
        for (int i = 0; i < noLinks; i++) {
            NetworkLink link = (NetworkLink) links.get(i);
            // The link the position is already on is skipped, so it is never the next link.
            if (!Intrinsics.areEqual(link.getLinkId(), netPos.getLinkId())) {
                w[noPossibleNextLinks] = this.linkLikelihood.linkLikelihood(link, heading);
                possibleLinkIndices[noPossibleNextLinks] = i;
                noPossibleNextLinks++;
            }
        }
        // Normalizing first puts the 0.1 floor on the same scale as the normalized likelihoods.
        RecordTimes.normalize(w);
        Intrinsics.checkNotNullExpressionValue(w, "w");
        floorWeights(w, noPossibleNextLinks);
        if (noPossibleNextLinks != 0) {
            if (noPossibleNextLinks <= 0) {
                return null;
            }
            // sampleIndex picks a slot of w, and possibleLinkIndices maps that slot back to a
            // position in links.
            return ((NetworkLink) links.get(possibleLinkIndices[RecordTimes.sampleIndex(w)])).getLinkId();
        }
        return null;
    }

    @Override
    public void moveToNode(GridPoint netPos, double heading) {
        Intrinsics.checkNotNullParameter(netPos, "netPos");
        // The starting link's type decides when the walk stops.
        LinkType directionLinkType = this.networkMap.getLinkType(netPos);
        LinkId linkId;
        while (true) {
            linkId = selectNextLink(netPos, heading);
            // The walk stops when no link is available or when the selected link has a different
            // type; that link is not entered through moveToLink.
            if (linkId == null || directionLinkType != this.networkMap.getLinkType(linkId)) {
                break;
            }
            this.networkMap.moveToLink(netPos, linkId, false, this.settings.isClampToNetwork());
        }
        NetworkMap networkMap = this.networkMap;
        // A type-changing link is applied with placeOnLink; with no link left, the position stops
        // at its node.
        if (linkId != null) {
            networkMap.placeOnLink(netPos, linkId);
        } else {
            networkMap.stopAtNode(netPos);
        }
    }

    @Override
    public void moveAlongLink(GridPoint netPos, double heading) {
        Intrinsics.checkNotNullParameter(netPos, "netPos");
        int linkDir = LinkDirectionUtils.directionSign(this.networkMap.getLinkHeading(netPos), heading);
        LinkId linkId;
        while (true) {
            linkId = selectLink(netPos, heading, linkDir);
            // An elevator link ends the walk and is applied through placeOnLink below rather than
            // moveToLink.
            if (linkId == null || this.networkMap.getLinkType(linkId) == LinkType.ELEVATOR) {
                break;
            }
            this.networkMap.moveToLink(netPos, linkId, false, this.settings.isClampToNetwork());
        }
        // With no link chosen, the position stays where the last moveToLink put it.
        if (linkId != null) {
            this.networkMap.placeOnLink(netPos, linkId);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
