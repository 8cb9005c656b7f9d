/*
 * Stateless helpers for filter likelihoods and step headings: a clamped Gaussian likelihood, the
 * same likelihood fed from LikelihoodSettings, and a step paired with its heading on the network
 * map.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class NavMath {
    public static final NavMath INSTANCE = new NavMath();

    private NavMath() {
    }

    // Gaussian of the value, clamped to [0, 1].
    public static final double gaussianLikelihood(double value, double amplitude, double sigma, double offset) {
        // Computes amplitude*exp(-sigma*value^2)+offset, so a larger sigma narrows the curve.
        // Example: amplitude 1, sigma 0.5, offset 0.1 and value 2 give exp(-2)+0.1 = 0.235.
        return Math.max(0.0d, Math.min(1.0d, (amplitude * Math.exp((-1 * sigma) * value * value)) + offset));
    }

    public static final double evaluateGaussian(double x, LikelihoodSettings para) {
        Intrinsics.checkNotNullParameter(para, "para");
        return gaussianLikelihood(x, para.getLikelihoodAmplitude(), para.getLikelihoodSigma(), para.getLikelihoodOffset());
    }

    public static final StepWithMapHeading buildStepWeight(Step step, NetworkMap networkMap,
                                                           Positioned p) {
        Intrinsics.checkNotNullParameter(step, "step");
        Intrinsics.checkNotNullParameter(networkMap, "networkMap");
        Intrinsics.checkNotNullParameter(p, "p");
        // The network map derives this heading from the step's own heading and the position on the
        // network.
        double mapHeading = networkMap.computeMapHeading(step.getHeading(), p.getNetPosition());
        return new StepWithMapHeading(step.getLength(), mapHeading);
    }
}
