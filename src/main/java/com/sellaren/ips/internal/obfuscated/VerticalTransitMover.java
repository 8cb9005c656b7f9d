/*
 * Moves a particle on the network map, treating stair, escalator and elevator links as floor
 * transitions. Other links get a noise update or a time or step move. A floor transition applies
 * the motion model's slope shift, pushes the position with NetworkMovement.moveAlongLink, adds
 * reset noise and re-snaps with NetworkMap.updateNetPosition. Time and step moves on non-elevator
 * links get a heading from the motion model and pass it to NetworkMovement.moveToNode. Elevators
 * get only noise plus the re-snap. All of these steps act in sequence on the same net position
 * object.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class VerticalTransitMover implements NetPositionMover {
    private final NetworkMap networkMap;

    private final NavFilterSettings params;

    private final LikelihoodCalculator motionModel;

    private final NetworkMovement makeNetPosFeasible;

    public VerticalTransitMover(NetworkMap networkMap, NavFilterSettings para, LikelihoodCalculator motionModel, NetworkMovement movement) {
        Intrinsics.checkNotNullParameter(networkMap, "networkMap");
        Intrinsics.checkNotNullParameter(para, "para");
        Intrinsics.checkNotNullParameter(motionModel, "motionModel");
        Intrinsics.checkNotNullParameter(movement, "makeNetPosFeasible");
        this.networkMap = networkMap;
        this.params = para;
        this.motionModel = motionModel;
        this.makeNetPosFeasible = movement;
    }

    @Override
    public void move(Positioned p, double timeDiff, double scale) {
        Intrinsics.checkNotNullParameter(p, "p");
        LinkType linkType = linkTypeOf(p);
        // A null type, or any type other than the three floor-changing ones, falls through to
        // applyMotion.
        if (linkType != null) {
            // Stairs, escalators and elevators
            switch (LinkTypeSwitchMapping.$EnumSwitchMapping$0[linkType.ordinal()]) {
                case 1:
                case 2:
                case 3:
                    moveAcrossFloors(p, scale, timeDiff);
                    return;
                default:
                    break;
            }
        }
        // Standard links get applyWeight noise over timeDiff and a re-snap here, not a
        // heading-based move.
        applyMotion(p, timeDiff);
    }

    @Override
    public void move(Positioned p, double timeDiff, double scale, Step step, boolean ignoreNoise) {
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(step, "step");
        LinkType linkType = linkTypeOf(p);
        if (linkType != null) {
            // Stairs, escalators and elevators
            switch (LinkTypeSwitchMapping.$EnumSwitchMapping$1[linkType.ordinal()]) {
                case 1:
                case 2:
                case 3:
                    moveAcrossFloors(p, scale, timeDiff);
                    return;
                default:
                    break;
            }
        }
        // Links that do not change floors take the step path, and scale is dropped.
        move(p, step, timeDiff, ignoreNoise);
    }

    @Override
    public void move(Positioned p, RadioTimeDiff timeDiff) {
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(timeDiff, "timeDiff");
        // Elevator time moves skip the heading path: they get only resetWeight noise over the
        // elapsed seconds and a re-snap.
        if (isOnElevator(p)) {
            applyAltMotion(p, timeDiff.toSeconds());
        } else {
            LinkId linkId = p.getNetPosition().getLinkId();
            NetworkMap map = networkMap;
            Intrinsics.checkNotNullExpressionValue(linkId, "linkId");
            double linkLength = map.getLinkLength(linkId);
            LinkType linkType = networkMap.getLink(linkId).getType();
            LikelihoodCalculator likelihoodCalculator = motionModel;
            Intrinsics.checkNotNullExpressionValue(linkType, "linkType");
            double heading = likelihoodCalculator.likelihoodWithTimeDiff(p, linkLength, linkType, timeDiff);
            // The heading from the motion model goes to moveToNode, not to moveAlongLink.
            makeNetPosFeasible.moveToNode(p.getNetPosition(), heading);
        }
    }

    @Override
    public void move(Positioned p, Step step, double timeDiff, boolean ignoreNoise) {
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(step, "step");
        if (isOnElevator(p)) {
            // When a step arrives on an elevator, a fixed 1.0 is passed as the noise time.
            applyMotion(p, 1.0);
        } else {
            double linkLength = networkMap.getLinkLength(p.getNetPosition());
            StepWithMapHeading stepWeight = NavMath.buildStepWeight(step, networkMap, p);
            // When ignoreNoise is true, likelihoodAtPosition is used and timeDiff is not passed;
            // otherwise time-scaled noise is added.
            double heading = !ignoreNoise ? motionModel.likelihoodWithNoise(p, stepWeight, linkLength, timeDiff) : motionModel.likelihoodAtPosition(p, stepWeight, linkLength);
            makeNetPosFeasible.moveToNode(p.getNetPosition(), heading);
        }
    }

    private void applyMotion(Positioned p, double deltaTime) {
        motionModel.applyWeight(p, deltaTime);
        networkMap.updateNetPosition(p.getNetPosition(), true, params.isUpdateFlag());
    }

    private void applyAltMotion(Positioned p, double deltaTime) {
        motionModel.resetWeight(p, deltaTime);
        networkMap.updateNetPosition(p.getNetPosition(), true, params.isUpdateFlag());
    }

    protected final boolean isOnElevator(Positioned p) {
        Intrinsics.checkNotNullParameter(p, "p");
        NetworkMap map = this.networkMap;
        LinkId linkId = p.getNetPosition().getLinkId();
        Intrinsics.checkNotNullExpressionValue(linkId, "p.netPosition.linkId");
        return map.getLink(linkId).getType() == LinkType.ELEVATOR;
    }

    protected final void moveAcrossFloors(Positioned p, double scale, double deltaTime) {
        Intrinsics.checkNotNullParameter(p, "p");
        NetworkMap map = networkMap;
        LinkId linkId = p.getNetPosition().getLinkId();
        Intrinsics.checkNotNullExpressionValue(linkId, "p.netPosition.linkId");
        NetworkLink link = map.getLink(linkId);
        motionModel.resetLinkLikelihood(p, scale, deltaTime, link);
        // The value passed is scale divided by deltaTime; scale 3 over 1.5 s gives 2. A deltaTime
        // of 0 yields infinity, or NaN if scale is also 0.
        makeNetPosFeasible.moveAlongLink(p.getNetPosition(), scale / deltaTime);
        // Noise is added to the distance after moveAlongLink, and updateNetPosition then re-snaps
        // the final value.
        motionModel.resetWeight(p, deltaTime);
        networkMap.updateNetPosition(p.getNetPosition(), true, params.isUpdateFlag());
    }

    protected final LinkType linkTypeOf(Positioned p) {
        Intrinsics.checkNotNullParameter(p, "p");
        // The result can be null, and both scale-taking moves check for that.
        return networkMap.getLinkType(p.getNetPosition());
    }
}
