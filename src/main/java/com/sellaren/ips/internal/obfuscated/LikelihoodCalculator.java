/*
 * Declares how likelihoods of a Positioned are computed from steps, noise values or radio time
 * differences, and how link likelihoods and weights are applied to it or reset on it; three of its
 * seven methods return values.
 */
package com.sellaren.ips.internal.obfuscated;

public interface LikelihoodCalculator {
    void applyLinkLikelihood(Positioned positioned, double d, double d2, NetworkLink networkLink);

    void applyWeight(Positioned positioned, double d);

    double likelihoodAtPosition(Positioned positioned, StepWithMapHeading stepWithMapHeading, double d);

    double likelihoodWithNoise(Positioned positioned, StepWithMapHeading stepWithMapHeading, double d, double d2);

    double likelihoodWithTimeDiff(Positioned positioned, double d, LinkType linkType, RadioTimeDiff radioTimeDiff);

    void resetLinkLikelihood(Positioned positioned, double d, double d2, NetworkLink networkLink);

    void resetWeight(Positioned positioned, double d);
}
