/*
 * Perturbs a particle's heading bias, either for a link change or for elapsed time. Both cases use
 * one noise rule, with the spread and jump probability taken from different settings.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ParticleNoiseModel {
    private final NavFilterSettings settings;

    public ParticleNoiseModel(NavFilterSettings settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.settings = settings;
    }

    // Vertical links get no noise; otherwise the bias either jumps to a uniform random angle or gets Gaussian noise
    private final double sampleLinkNoise(LinkType linkType, double noiseSigma, double noiseFraction) {
        if (linkType.isVertical()) {
            return RandomUtils.nextGaussian(0.0d, 0.0d);
        }
        // A zero fraction skips the extra random draw. Otherwise, with probability noiseFraction,
        // the bias moves by nextDouble2() times a full turn of 2π.
        if ((noiseFraction != 0.0d) && RandomUtils.nextDouble2() < noiseFraction) {
            return RandomUtils.nextDouble2() * 2.0d * Math.PI;
        }
        return RandomUtils.nextGaussian(0.0d, noiseSigma);
    }

    public final void applyLinkNoise(ParticleWithPositionAndHeadingBias particle, LinkType linkType, double weight) {
        Intrinsics.checkNotNullParameter(particle, "particle");
        Intrinsics.checkNotNullParameter(linkType, "linkType");
        particle.setHeadingBias(particle.getHeadingBias() + sampleLinkNoise(linkType, this.settings.getLinkHeadingBiasNoise(), this.settings.getLinkHeadingBiasJumpProbability()));
    }

    public final void applyTimeNoise(ParticleWithPositionAndHeadingBias particle, LinkType linkType, RadioTimeDiff delta) {
        Intrinsics.checkNotNullParameter(particle, "particle");
        Intrinsics.checkNotNullParameter(linkType, "linkType");
        Intrinsics.checkNotNullParameter(delta, "delta");
        // The spread grows with the square root of elapsed time: 4 s at 0.05 per root second gives
        // a sigma of 0.1.
        particle.setHeadingBias(particle.getHeadingBias() + sampleLinkNoise(linkType, Math.sqrt(delta.toSeconds()) * this.settings.getHeadingBiasNoisePerSqrtSecond(), this.settings.getTimeHeadingBiasJumpProbability()));
    }
}
