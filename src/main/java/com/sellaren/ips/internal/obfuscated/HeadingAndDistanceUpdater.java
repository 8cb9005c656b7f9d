/*
 * Step weighting that scores a particle by how closely the step's map heading matches the heading
 * of the link under the particle, and eases that score toward 1 for small distances along the
 * link. When dead ends are not allowed, particles on dead-end links are zeroed.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class HeadingAndDistanceUpdater implements ParticleWeighting {

    private final NetworkMap networkMap;
    private final NavFilterSettings navFilterSettings;

    public HeadingAndDistanceUpdater(NetworkMap networkMap, NavFilterSettings navFilterSettings) {
        super();
        Intrinsics.checkNotNullParameter(networkMap, "networkMap");
        Intrinsics.checkNotNullParameter(navFilterSettings, "para");
        this.networkMap = networkMap;
        this.navFilterSettings = navFilterSettings;
    }

    @Override
    public void weigh(Particle particle, Step step) {
        Intrinsics.checkNotNullParameter(particle, "particle");
        Intrinsics.checkNotNullParameter(step, "step");

        GridPoint p = particle.getNetPosition();

        LinkId linkId = p.getLinkId();
        Intrinsics.checkNotNullExpressionValue(linkId, "p.linkId");
        NetworkLink link = networkMap.getLink(linkId);
        double weight;
        // The dead-end case overwrites the weight with 0 instead of multiplying, so any earlier
        // weight on the particle is discarded.
        if (link.deadEnd && !navFilterSettings.isDeadEndAllowed()) {
            particle.setWeight(0.0);
        } else {
            StepWithMapHeading stepWeight = NavMath.buildStepWeight(step, networkMap, particle);
            // Heading difference between step and link, passed through RecordTimes.wrapAngle with
            // bound π before the Gaussian is evaluated.
            double relHdg = RecordTimes.wrapAngle(stepWeight.getMapHeading() - link.getHeading(), Math.PI);
            weight = NavMath.evaluateGaussian(relHdg, navFilterSettings);

            double distanceToLinkMiddle = link.getDistanceAlong(p);
            double safetyMargin = Math.max(link.getWidth().doubleValue() / 2.0, navFilterSettings.getMinSafetyMargin());
            // Below the margin, the factor runs linearly from 1 at distance 0 to the heading
            // weight at the margin. Example: weight 0.4, link width 3 and a minimum margin of 1
            // give a margin of 1.5. At distance 0.75 the factor is (0.4 − 1) / 1.5 × 0.75 + 1 =
            // 0.7, and at 1.5 or beyond it is 0.4.
            double f = distanceToLinkMiddle < safetyMargin ? (weight - 1.0) / safetyMargin * distanceToLinkMiddle + 1.0 : weight;
            particle.multiplyWeight(f);
        }
    }
}
