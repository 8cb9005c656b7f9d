/*
 * Moves a particle on the network map without branching on link type for time-based and step-based
 * moves. The three-argument move applies the motion model's link likelihood and then re-snaps with
 * NetworkMap.updateNetPosition. The RadioTimeDiff move and the step moves get a heading from the
 * motion model and pass it, with the net position, to NetworkMovement.moveAlongLink. A particle on
 * a restricted link is forced onto the step path without time-scaled noise.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkConstrainedMover implements NetPositionMover {
    private final NetworkMap networkMap;

    private final NavFilterSettings params;

    private final LikelihoodCalculator motionModel;

    private final NetworkMovement makeNetPosFeasible;

    public NetworkConstrainedMover(NetworkMap networkMap, NavFilterSettings para, LikelihoodCalculator motionModel, NetworkMovement makeNetPosFeasible) {
        Intrinsics.checkNotNullParameter(networkMap, "networkMap");
        Intrinsics.checkNotNullParameter(para, "para");
        Intrinsics.checkNotNullParameter(motionModel, "motionModel");
        Intrinsics.checkNotNullParameter(makeNetPosFeasible, "makeNetPosFeasible");
        this.networkMap = networkMap;
        this.params = para;
        this.motionModel = motionModel;
        this.makeNetPosFeasible = makeNetPosFeasible;
    }

    @Override
    public void move(Positioned p, double timeDiff, double scale) {
        Intrinsics.checkNotNullParameter(p, "p");
        NetworkMap map = networkMap;
        LinkId linkId = p.getNetPosition().getLinkId();
        Intrinsics.checkNotNullExpressionValue(linkId, "p.netPosition.linkId");
        NetworkLink link = map.getLink(linkId);
        // scale fills the model's scale slot, and timeDiff fills its timeDiff slot.
        motionModel.applyLinkLikelihood(p, scale, timeDiff, link);
        networkMap.updateNetPosition(p.getNetPosition(), true, params.isUpdateFlag());
    }

    @Override
    public void move(Positioned p, double timeDiff, double scale, Step step, boolean ignoreNoise) {
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(step, "step");
        // scale is dropped; every step move goes to the four-argument overload whatever the link
        // type.
        move(p, step, timeDiff, ignoreNoise);
    }

    @Override
    public void move(Positioned p, RadioTimeDiff timeDiff0) {
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(timeDiff0, "timeDiff0");
        // The clamped elapsed time is tripled, so a clamped 200 ms reaches the motion model as 600
        // ms.
        RadioTimeDiff timeDiff = new RadioTimeDiff(timeDiff0.clampedNanos() * 3);
        double linkLength = networkMap.getLinkLength(p.getNetPosition());
        NetworkMap map = networkMap;
        LinkId linkId = p.getNetPosition().getLinkId();
        Intrinsics.checkNotNullExpressionValue(linkId, "p.netPosition.linkId");
        LinkType linkType = map.getLink(linkId).getType();
        LikelihoodCalculator likelihoodCalculator = motionModel;
        Intrinsics.checkNotNullExpressionValue(linkType, "linkType");
        // The link length is the projection scale, and the tripled time drives the noise spread.
        double heading = likelihoodCalculator.likelihoodWithTimeDiff(p, linkLength, linkType, timeDiff);
        commitPosition(p.getNetPosition(), heading);
    }

    @Override
    public void move(Positioned p, Step step, double timeDiff, boolean ignoreNoise) {
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(step, "step");
        NetworkMap map = networkMap;
        LinkId linkId = p.getNetPosition().getLinkId();
        Intrinsics.checkNotNullExpressionValue(linkId, "p.netPosition.linkId");
        double linkLength = map.getLinkLength(linkId);
        StepWithMapHeading stepWeight = NavMath.buildStepWeight(step, networkMap, p);
        // A restricted link switches to likelihoodAtPosition even when ignoreNoise is false, so
        // timeDiff is not used in that case.
        double heading = (ignoreNoise || !isLinkAllowed(p)) ? motionModel.likelihoodAtPosition(p, stepWeight, linkLength) : motionModel.likelihoodWithNoise(p, stepWeight, linkLength, timeDiff);
        commitPosition(p.getNetPosition(), heading);
    }

    /**
     * Takes the net position directly rather than the particle.
     */
    protected final void commitPosition(GridPoint p, double heading) {
        Intrinsics.checkNotNullParameter(p, "p");
        makeNetPosFeasible.moveAlongLink(p, heading);
    }

    private boolean isLinkAllowed(Positioned p) {
        // An empty map counts as allowed and skips the link lookup; otherwise only the link's
        // restricted flag decides the result.
        if (!networkMap.isEmpty()) {
            NetworkMap map = networkMap;
            LinkId linkId = p.getNetPosition().getLinkId();
            Intrinsics.checkNotNullExpressionValue(linkId, "p.netPosition.linkId");
            LinkType linkType = map.getLink(linkId).getType();
            Intrinsics.checkNotNullExpressionValue(linkType, "networkMap.getLink(p.netPosition.linkId).type");
            if (map.getLink(linkId).restricted) {
                return false;
            }
        }
        return true;
    }
}
