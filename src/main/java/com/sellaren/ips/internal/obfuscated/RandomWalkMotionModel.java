/*
 * Each method changes a particle's distance along its link with random-walk noise drawn from
 * NavFilterSettings, writing every change through shiftPosition into the net position's distance.
 * The time and step methods build a length and a heading; applyStep then projects the length using
 * the link length and returns the heading to the mover. The floor-change methods add a slope
 * shift, but only while it stays below twice stepLengthScale, and then add step-length noise.
 * Every call draws new random numbers and changes the particle in place.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class RandomWalkMotionModel implements LikelihoodCalculator {
    private final NavFilterSettings params;

    public RandomWalkMotionModel(NavFilterSettings para) {
        Intrinsics.checkNotNullParameter(para, "para");

        this.params = para;
    }

    @Override
    public double likelihoodWithTimeDiff(Positioned p, double scale, LinkType linkType, RadioTimeDiff timeDiff) {
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(linkType, "linkType");
        Intrinsics.checkNotNullParameter(timeDiff, "timeDiff");
        // The time-based length is stepLengthScale plus noise widened by sqrt(3t); at t = 12 s the
        // spread is six times stepLengthStdDev.
        double l = params.getStepLengthScale() + Math.sqrt(3 * timeDiff.toSeconds()) * speedNoise();
        double heading = randomHeading();

        return applyStep(p, scale, l, heading);
    }

    @Override
    public double likelihoodAtPosition(Positioned p, StepWithMapHeading step, double scale) {
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(step, "step");
        // The noisy step length is doubled and moved along a random heading; the step's own
        // heading is not read.
        double s = (step.getLength() + speedNoise()) * 2;
        double heading = randomHeading();
        return applyStep(p, scale, s, heading);
    }

    @Override
    public double likelihoodWithNoise(Positioned p, StepWithMapHeading step, double scale, double timeDiff) {
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(step, "step");
        double l = step.getLength() + speedNoise();
        // Keeps the measured heading and adds heading noise with the fixed spread headingStdDev.
        double heading = step.getMapHeading() + positionNoise();
        return applyStep(p, scale, l, heading);
    }

    @Override
    public void applyWeight(Positioned p, double scale) {
        Intrinsics.checkNotNullParameter(p, "p");
        // Adds one step-length noise draw to the distance.
        shiftPosition(p, scaledSpeedNoise(scale));
    }

    @Override
    public void applyLinkLikelihood(Positioned p, double scale, double timeDiff, NetworkLink link) {
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(link, "link");
        resetLinkLikelihood(p, scale, timeDiff, link);
        // The slope shift runs first, then noise through resetWeight, which delegates to
        // applyWeight.
        resetWeight(p, timeDiff);
    }

    @Override
    public void resetWeight(Positioned p, double timeDiff) {
        Intrinsics.checkNotNullParameter(p, "p");
        applyWeight(p, timeDiff);
    }

    @Override
    public void resetLinkLikelihood(Positioned p, double scale, double timeDiff, NetworkLink link) {
        double position;
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(link, "link");
        double linkLength = Math.abs(link.getLength());
        double deltaZ = link.getDeltaZ();
        // A link with near-zero length gets no slope shift, which avoids dividing by zero.
        if (linkLength > 1.0E-9d) {
            position = (deltaZ / linkLength) * scale * link.getScale();
        } else {
            position = 0.0d;
        }
        // A shift of at least twice stepLengthScale is dropped, not clamped; with stepLengthScale
        // 0.5 the limit is 1.0.
        if (Math.abs(position) < params.getStepLengthScale() * 2) {
            shiftPosition(p, position);
        }
    }

    private double applyStep(Positioned p, double l, double scale, double heading) {
        // The parameter named l receives the link length and goes to GaussianMath.project with the
        // heading. The one named scale is the move length, which multiplies the result.
        shiftPosition(p, GaussianMath.project(l, heading) * scale);
        return heading;
    }

    private double positionNoise() {
        return RandomUtils.nextGaussian(0.0d, params.getHeadingStdDev());
    }

    private double randomHeading() {
        return RandomUtils.nextDouble2() * 2.0d * Math.PI;
    }

    private double scaledSpeedNoise(double scale) {
        return RandomUtils.nextGaussian(0.0d, params.getStepLengthStdDev());
    }

    private double speedNoise() {
        return RandomUtils.nextGaussian(0.0d, params.getStepLengthStdDev());
    }

    private void shiftPosition(Positioned p, double scale) {
        p.getNetPosition().setDistance(p.getNetPosition().getDistance() + scale);
    }
}
