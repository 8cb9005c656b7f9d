/*
 * Each method computes one displacement of a particle along its link and writes it through
 * shiftPosition into the net position's distance. The three likelihood* methods also return the
 * heading they used, so a mover can pass it on. The floor-change methods add a slope shift, but
 * only while it stays below twice stepLengthScale, and then add step-length noise. Settings supply
 * the noise spreads, the nominal step length and the escalator speed.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Random walk motion model that additionally drifts particles along escalator links
 * at a constant speed.
 */
public final class EscalatorMotionModel implements LikelihoodCalculator {

    private final NavFilterSettings params;

    public EscalatorMotionModel(NavFilterSettings para) {
        Intrinsics.checkNotNullParameter(para, "para");

        this.params = para;
    }

    @Override
    public double likelihoodWithTimeDiff(Positioned p, double scale, LinkType linkType, RadioTimeDiff timeDiff) {
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(linkType, "linkType");
        Intrinsics.checkNotNullParameter(timeDiff, "timeDiff");
        // The random step's length is stepLengthScale plus noise widened by sqrt(seconds), and its
        // heading is nextDouble2 times 2π.
        StepWithMapHeading stepWithMapHeading = randomStep(timeDiff.toSeconds());

        // Escalator drift is added without projection, while the random step is projected using
        // the link length. For example, t = 2 s and escalatorSpeed 0.5 add 1.0 on top of the step
        // term.
        shiftPosition(p, escalatorShift(p, timeDiff.toSeconds(), linkType) + GaussianMath.project(scale, stepWithMapHeading.getMapHeading()) * stepWithMapHeading.getLength());

        return stepWithMapHeading.getMapHeading();
    }

    @Override
    public double likelihoodAtPosition(Positioned p, StepWithMapHeading step, double scale) {
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(step, "step");
        double speed = speedNoise();
        double randomHeading = randomHeading();

        // The measured heading is replaced by a random one; step length plus noise is doubled and
        // then projected.
        shiftPosition(p, GaussianMath.project(scale, randomHeading) * (2 * (step.getLength() + speed)));

        return randomHeading;
    }

    @Override
    public double likelihoodWithNoise(Positioned p, StepWithMapHeading step, double scale, double timeDiff) {
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(step, "step");
        double stepLengthNoise = speedNoise();
        // Keeps the measured heading and adds noise with a fixed spread of headingStdDev, not one
        // scaled by time.
        double headingNoise = positionNoise() + step.getMapHeading();

        shiftPosition(p, (step.getLength() + stepLengthNoise) * GaussianMath.project(scale, headingNoise));

        return headingNoise;
    }

    @Override
    public void applyWeight(Positioned p, double scale) {
        Intrinsics.checkNotNullParameter(p, "p");
        // Adds one draw with spread stepLengthStdDev; scale does not change it.
        shiftPosition(p, speedNoise());
    }

    @Override
    public void applyLinkLikelihood(Positioned p, double scale, double timeDiff, NetworkLink link) {
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(link, "link");
        resetLinkLikelihood(p, scale, timeDiff, link);
        // The slope shift runs first, then the same noise as applyWeight.
        applyWeight(p, timeDiff);
    }

    @Override
    public void resetWeight(Positioned p, double timeDiff) {
        Intrinsics.checkNotNullParameter(p, "p");
        // Same effect as applyWeight, so timeDiff does not change the spread.
        applyWeight(p, timeDiff);
    }

    @Override
    public void resetLinkLikelihood(Positioned p, double scale, double timeDiff, NetworkLink link) {
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(link, "link");
        double linkLength = Math.abs(link.getLength());
        double deltaZ = link.getDeltaZ();

        // For example, deltaZ 4, length 8, scale 3 and link scale 1 give 1.5; links of near-zero
        // length give 0.
        double distanceEscalator = linkLength > 1.0E-9d ? (deltaZ / linkLength) * scale * link.getScale() : 0.0d;

        // Shifts of at least twice stepLengthScale are dropped entirely, not clamped. With
        // stepLengthScale 0.7, a shift of 1.5 is skipped and a shift of 1.3 is applied.
        if (Math.abs(distanceEscalator) < params.getStepLengthScale() * 2) {
            shiftPosition(p, distanceEscalator);
        }
    }

    private void shiftPosition(Positioned p, double scale) {
        p.getNetPosition().setDistance(p.getNetPosition().getDistance() + scale);
    }

    private double speedNoise() {
        return RandomUtils.nextGaussian(0.0d, params.getStepLengthStdDev());
    }

    private double escalatorShift(Positioned p, double scale, LinkType linkType) {
        // Drift applies only to ESCALATOR links and equals speed times seconds; with a positive
        // speed it increases the distance.
        return linkType == LinkType.ESCALATOR ? scale * params.getEscalatorSpeed() : 0.0d;
    }

    private double positionNoise() {
        return RandomUtils.nextGaussian(0.0d, params.getHeadingStdDev());
    }

    private double randomHeading() {
        return RandomUtils.nextDouble2() * 2.0d * Math.PI;
    }

    private StepWithMapHeading randomStep(double scale) {
        double lengthStdDev = params.getStepLengthStdDev() * Math.sqrt(scale);
        return new StepWithMapHeading(params.getStepLengthScale() + RandomUtils.nextGaussian(0.0d, lengthStdDev), 2.0d * Math.PI * RandomUtils.nextDouble2());
    }
}
