/*
 * Picks one of four LikelihoodFunction models by the link's LinkType, scores the altitude change
 * with it, and raises the score to the power sharpness.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class LinkTypeLikelihood implements LinkLikelihoodModel {
    private final LikelihoodFunction standardModel;
    private final LikelihoodFunction stairsModel;
    private final LikelihoodFunction escalatorModel;
    private final LikelihoodFunction elevatorModel;
    /**
     * Exponent that linkLikelihood applies to every model score.
     */
    private final double sharpness;

    @Override
    public double linkLikelihood(NetworkLink link, double deltaAltitude) {
        Intrinsics.checkNotNullParameter(link, "link");
        LinkType linkType = link.getType();
        if (linkType != null) {
            double exp;
            double exponent;
            // STANDARD and STANDARD_HIGHWAY share one model; a null type, or any enum value not
            // listed, ends in NoWhenBranchMatchedException.
            switch (linkType) {
            case STANDARD:
            case STANDARD_HIGHWAY:
                exp = this.standardModel.likelihood(deltaAltitude);
                exponent = this.sharpness;
                // Sharpness 1 keeps the score and 2 squares it, so 0.5 becomes 0.25 and weak
                // matches lose more weight; 0 turns every score into 1.
                return Math.pow(exp, exponent);
            case STAIRS:
                exp = this.stairsModel.likelihood(deltaAltitude);
                exponent = this.sharpness;
                return Math.pow(exp, exponent);
            case ESCALATOR:
                // For escalators the altitude change is first multiplied by the link's step count,
                // so with 20 steps a change of 0.1 is scored as 2.0.
                exp = this.escalatorModel.likelihood((double) link.getEscalatorSteps() * deltaAltitude);
                exponent = this.sharpness;
                return Math.pow(exp, exponent);
            case ELEVATOR:
                exp = this.elevatorModel.likelihood(deltaAltitude);
                exponent = this.sharpness;
                return Math.pow(exp, exponent);
            default:
                break;
            }
        }
        throw new NoWhenBranchMatchedException();
    }

    public LinkTypeLikelihood(LikelihoodFunction standardModel, LikelihoodFunction stairsModel, LikelihoodFunction escalatorModel, LikelihoodFunction elevatorModel, double sharpness) {
        Intrinsics.checkNotNullParameter(standardModel, "standardModel");
        Intrinsics.checkNotNullParameter(stairsModel, "stairsModel");
        Intrinsics.checkNotNullParameter(escalatorModel, "escalatorModel");
        Intrinsics.checkNotNullParameter(elevatorModel, "elevatorModel");
        this.standardModel = standardModel;
        this.stairsModel = stairsModel;
        this.escalatorModel = escalatorModel;
        this.elevatorModel = elevatorModel;
        this.sharpness = sharpness;
    }
}
