/*
 * Builds particle sets from grid positions or positioned items. Each variant takes a sampler for
 * heading bias, and some also take a particle count, measured transition frequencies or an
 * existing set to start from.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.List;

public interface ParticleSetFactory {
    ParticleSet create(List<? extends GridPoint> positions, int nParticles, StateEstimate headingBiasSampler);

    ParticleSet create(List<? extends GridPoint> positions, StateEstimate headingBiasSampler);

    ParticleSet create(ParticleSet particleSet, List<? extends Positioned> positionedList, double[] measuredTransitionFreqs, int nParticles, double value, StateEstimate headingBiasSampler);

    ParticleSet create(List<? extends Positioned> positionedList, double[] measuredTransitionFreqs, int nParticles, StateEstimate headingBiasSampler);
}
