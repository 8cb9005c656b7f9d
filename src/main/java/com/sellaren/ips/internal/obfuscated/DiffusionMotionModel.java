/*
 * Each method here shifts a particle's distance along its current network link by an amount built
 * from random draws in RandomUtils, with spreads and the step-length scale taken from
 * NavFilterSettings. The three likelihood* methods choose a move length and a heading, then
 * applyScaledMove adds GaussianMath.project(scale, heading) times that length to the net
 * position's distance. They return the heading so the mover can use it afterwards. The other
 * methods add one noise term or a slope shift directly through shiftPosition. Every call changes
 * the particle in place and draws new random numbers, so the order of calls changes the random
 * sequence.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Motion model that moves a particle along its link with a uniformly random heading and
 * Gaussian noise on the moved length.
 */
public final class DiffusionMotionModel implements LikelihoodCalculator {

    /**
     * Source of every standard deviation and of the step-length scale used by the noise helpers
     * below.
     */
    private final NavFilterSettings params;

    public DiffusionMotionModel(NavFilterSettings para) {
        Intrinsics.checkNotNullParameter(para, "para");

        this.params = para;
    }

    @Override
    public double likelihoodWithTimeDiff(Positioned p, double scale, LinkType linkType, RadioTimeDiff timeDiff) {
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(linkType, "linkType");
        Intrinsics.checkNotNullParameter(timeDiff, "timeDiff");

        double noise;
        // On floor-changing links the length is zero-mean noise whose spread grows with the square
        // root of the elapsed seconds. Otherwise it is stepLengthScale plus step-length noise
        // widened by sqrt(3·t); for example, t = 3 s widens it by a factor of 3.
        if (linkType.isFloorChanging()) {
            noise = turnNoise(timeDiff.toSeconds());
        } else {
            noise = (Math.sqrt(3 * timeDiff.toSeconds()) *
                    speedNoise() + params.getStepLengthScale());
        }
        // The heading comes from randomHeading and not from any measured step.
        double q = randomHeading();
        applyScaledMove(p, scale, noise, q);
        return q;
    }

    @Override
    public double likelihoodAtPosition(Positioned p, StepWithMapHeading step, double scale) {
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(step, "step");

        // Noise is added before doubling. A 0.7 step with a +0.1 draw gives a length of 1.6, which
        // is then multiplied by the projection factor. The step's own heading is not read.
        double l = (step.getLength() + speedNoise()) * 2;
        double q = randomHeading();
        applyScaledMove(p, scale, l, q);
        return q;
    }

    @Override
    public double likelihoodWithNoise(Positioned p, StepWithMapHeading step, double scale, double timeDiff) {
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(step, "step");
        // This keeps the step's map heading. Heading noise and length-diffusion noise both have
        // spreads proportional to sqrt(timeDiff), so both spreads are zero when timeDiff is 0.
        double l = step.getLength() + speedNoise() + verticalNoise(timeDiff);
        double q = step.getMapHeading() + positionNoise(timeDiff);
        applyScaledMove(p, scale, l, q);
        return q;
    }

    @Override
    public void applyWeight(Positioned p, double scale) {
        Intrinsics.checkNotNullParameter(p, "p");
        // scale is passed as the time argument for length-diffusion noise, giving a spread of
        // lengthDiffusionStdDev·sqrt(scale).
        shiftPosition(p, verticalNoise(scale));
    }

    @Override
    public void applyLinkLikelihood(Positioned p, double scale, double timeDiff, NetworkLink link) {
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(link, "link");
        // The deterministic slope shift runs first, then floor-change noise over timeDiff, and
        // both add to the same distance.
        resetLinkLikelihood(p, scale, timeDiff, link);
        resetWeight(p, timeDiff);
    }

    @Override
    public void resetWeight(Positioned p, double timeDiff) {
        Intrinsics.checkNotNullParameter(p, "p");
        shiftPosition(p, turnNoise(timeDiff));
    }

    @Override
    public void resetLinkLikelihood(Positioned p, double scale, double timeDiff, NetworkLink link) {
        LinkType linkType;

        double position;
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(link, "link");
        linkType = link.getType();
        Intrinsics.checkNotNullExpressionValue(linkType, "link.type");
        if (linkType.isFloorChanging()) {
            double linkLength = Math.abs(link.getLength());
            double deltaZ = link.getDeltaZ();

            // The shift is deltaZ divided by the link length, times scale, times the link's own
            // scale. For example, deltaZ 3, length 6, scale 2 and link scale 1 give +1.0. Links no
            // longer than 1e-9 give 0, which avoids dividing by zero.
            position = linkLength > 1.0E-9d ? (deltaZ / linkLength) * scale * link.getScale() : 0.0d;

            shiftPosition(p, position);
            return;
        }
        // On a link that does not change floors nothing moves; the call only logs an error.
        Logger.Companion companionLogger = Logger.Companion;
        companionLogger.error("MotionModelDev: Should not be used on non-floorchanging links!");
    }

    private double turnNoise(double scale) {
        // Floor-change noise has a spread of floorChangeStdDev·sqrt(scale).
        return RandomUtils.nextGaussian(0.0d, params.getFloorChangeStdDev() * Math.sqrt(scale));
    }

    private void shiftPosition(Positioned p, double scale) {
        // Every change this class makes passes through here. It only adds to the distance and does
        // not clamp the result.
        p.getNetPosition().setDistance(p.getNetPosition().getDistance() + scale);
    }

    private void applyScaledMove(Positioned p, double scale, double heading, double q) {
        // Callers pass the move length in the parameter named heading. q is the angle given to
        // GaussianMath.project together with the link length.
        shiftPosition(p, GaussianMath.project(scale, q) * heading);
    }

    private double randomHeading() {
        return RandomUtils.nextDouble2() * 2.0d * Math.PI;
    }

    private double positionNoise(double scale) {
        return RandomUtils.nextGaussian(0.0d, params.getHeadingStdDev() * Math.sqrt(scale));
    }

    private double verticalNoise(double scale) {
        return RandomUtils.nextGaussian(0.0d, params.getLengthDiffusionStdDev() * Math.sqrt(scale));
    }

    private double speedNoise() {
        return RandomUtils.nextGaussian(0.0d, params.getStepLengthStdDev());
    }
}
