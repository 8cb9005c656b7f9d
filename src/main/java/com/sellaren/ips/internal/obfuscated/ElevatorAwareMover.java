/*
 * Chooses a motion-model call from the type of the particle's current link, then puts the changed
 * net position back on the network. Stair, escalator and elevator links go through
 * moveAcrossFloors: the motion model applies its link likelihood, then
 * NetworkMap.updateNetPosition re-snaps the position. On other links, an elevator particle gets
 * only a noise update plus the same re-snap. Any other particle gets a heading back from the
 * motion model, which commitPosition passes to NetworkMovement.moveAlongLink. The motion model
 * always changes the particle before the map or the movement object sees it.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ElevatorAwareMover implements NetPositionMover {
    /**
     * The map is asked for the link type, the link length and the link object on every move, and
     * it re-snaps positions after noise-only updates.
     */
    private final NetworkMap networkMap;

    private final NavFilterSettings params;

    /**
     * This object does the actual change to the particle's distance; this class only chooses which
     * of its methods to call.
     */
    private final LikelihoodCalculator motionModel;

    /**
     * Receives, through commitPosition, the heading that the motion model returns.
     */
    private final NetworkMovement makeNetPosFeasible;

    public ElevatorAwareMover(NetworkMap networkMap, NavFilterSettings para, LikelihoodCalculator motionModel, NetworkMovement movement) {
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
        if (linkType != null) {
            // The switch table maps the enum ordinal to a case number. A LinkType constant missing
            // from the table reads 0 and ends in default.
            switch (LinkTypeSwitchMappingAlt.$EnumSwitchMapping$0[linkType.ordinal()]) {
                // Stairs, escalators and elevators
                case 1:
                case 2:
                case 3:
                    moveAcrossFloors(p, scale, timeDiff);
                    return;
                // Standard links and highways
                case 4:
                case 5:
                    // Seconds are converted to whole nanoseconds, and the cast truncates, so
                    // 1.5e-10 s becomes 0 ns.
                    RadioTimeDiff timeDiff2 = new RadioTimeDiff((long) (timeDiff * 1.0E9d));
                    move(p, timeDiff2);
                    return;
                default:
                    break;
            }
        }
        // A null link type and any type not listed take the same time-based path as standard
        // links.
        RadioTimeDiff timeDiff3 = new RadioTimeDiff((long) (timeDiff * 1.0E9d));
        move(p, timeDiff3);
    }

    @Override
    public void move(Positioned p, double timeDiff, double scale, Step step, boolean ignoreNoise) {
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(step, "step");
        LinkType linkType = linkTypeOf(p);
        if (linkType != null) {
            // Only the three floor-changing types are caught here; everything else goes to the
            // step-based move below.
            switch (LinkTypeSwitchMappingAlt.$EnumSwitchMapping$1[linkType.ordinal()]) {
                // Stairs, escalators and elevators
                case 1:
                case 2:
                case 3:
                    moveAcrossFloors(p, scale, timeDiff);
                    return;
                default:
                    break;
            }
        }
        // timeDiff and ignoreNoise are passed on; scale only matters on the floor-changing branch.
        move(p, step, timeDiff, ignoreNoise);
    }

    @Override
    public void move(Positioned p, RadioTimeDiff timeDiff) {
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(timeDiff, "timeDiff");
        // An elevator particle gets only resetWeight noise over the elapsed seconds and a re-snap,
        // with no heading and no moveAlongLink.
        if (isOnElevator(p)) {
            applyAltMotion(p, timeDiff.toSeconds());
        } else {
            NetworkMap map = networkMap;
            LinkId linkId = p.getNetPosition().getLinkId();
            Intrinsics.checkNotNullExpressionValue(linkId, "p.netPosition.linkId");
            // The link length is the scale the motion model uses when it projects its heading.
            double linkLength = map.getLinkLength(linkId);
            NetworkMap map2 = networkMap;
            LinkId linkId2 = p.getNetPosition().getLinkId();
            Intrinsics.checkNotNullExpressionValue(linkId2, "p.netPosition.linkId");
            LinkType linkType = map2.getLink(linkId2).getType();
            LikelihoodCalculator likelihoodCalculator = motionModel;
            Intrinsics.checkNotNullExpressionValue(linkType, "linkType");
            // The returned heading is the angle the motion model actually used, which may be
            // random rather than measured.
            double heading = likelihoodCalculator.likelihoodWithTimeDiff(p, linkLength, linkType, timeDiff);
            commitPosition(p, heading);
        }
    }

    @Override
    public void move(Positioned p, Step step, double timeDiff, boolean ignoreNoise) {
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(step, "step");
        // On an elevator the step's content is not used, and applyWeight runs with a fixed time of
        // 1.0.
        if (isOnElevator(p)) {
            applyMotion(p, 1.0);
        } else {
            NetworkMap map = networkMap;
            LinkId linkId = p.getNetPosition().getLinkId();
            Intrinsics.checkNotNullExpressionValue(linkId, "p.netPosition.linkId");
            double linkLength = map.getLinkLength(linkId);
            // Converts the step into a length and a map heading for the particle's current
            // position.
            StepWithMapHeading stepWeight = NavMath.buildStepWeight(step, networkMap, p);
            // When ignoreNoise is true, likelihoodAtPosition is used and timeDiff is not passed;
            // otherwise likelihoodWithNoise adds time-scaled noise.
            double heading = !ignoreNoise ? motionModel.likelihoodWithNoise(p, stepWeight, linkLength, timeDiff) : motionModel.likelihoodAtPosition(p, stepWeight, linkLength);
            commitPosition(p, heading);
        }
    }

    protected final void commitPosition(Positioned p, double heading) {
        Intrinsics.checkNotNullParameter(p, "p");
        // Runs after the motion model has shifted the distance, and passes on the heading the
        // model chose.
        makeNetPosFeasible.moveAlongLink(p.getNetPosition(), heading);
    }

    /**
     * Shared tail for elevator steps: applyWeight noise, then a re-snap of the net position.
     */
    private void applyMotion(Positioned p, double deltaTime) {
        motionModel.applyWeight(p, deltaTime);
        networkMap.updateNetPosition(p.getNetPosition(), true, params.isUpdateFlag());
    }

    /**
     * Same as applyMotion but uses resetWeight; it serves time-based elevator updates.
     */
    private void applyAltMotion(Positioned p, double deltaTime) {
        motionModel.resetWeight(p, deltaTime);
        networkMap.updateNetPosition(p.getNetPosition(), true, params.isUpdateFlag());
    }

    protected final boolean isOnElevator(Positioned p) {
        Intrinsics.checkNotNullParameter(p, "p");
        NetworkMap map = this.networkMap;
        LinkId linkId = p.getNetPosition().getLinkId();
        Intrinsics.checkNotNullExpressionValue(linkId, "p.netPosition.linkId");
        // Compares the type of the link object, whereas linkTypeOf asks the map using the whole
        // net position.
        return map.getLink(linkId).getType() == LinkType.ELEVATOR;
    }

    protected final void moveAcrossFloors(Positioned p, double scale, double deltaTime) {
        Intrinsics.checkNotNullParameter(p, "p");
        NetworkMap map = networkMap;
        LinkId linkId = p.getNetPosition().getLinkId();
        Intrinsics.checkNotNullExpressionValue(linkId, "p.netPosition.linkId");
        NetworkLink link = map.getLink(linkId);
        // The whole link is passed so the motion model can read its length, height change and
        // scale.
        motionModel.applyLinkLikelihood(p, scale, deltaTime, link);
        networkMap.updateNetPosition(p.getNetPosition(), true, params.isUpdateFlag());
    }

    protected final LinkType linkTypeOf(Positioned p) {
        Intrinsics.checkNotNullParameter(p, "p");
        // The result may be null, and both scale-taking moves treat null like a standard link.
        return networkMap.getLinkType(p.getNetPosition());
    }
}
