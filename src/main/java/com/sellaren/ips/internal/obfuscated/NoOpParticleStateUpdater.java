package com.sellaren.ips.internal.obfuscated;

/**
 * Implementation of {@link ParticleWeighter} that performs no operation.
 */
public final class NoOpParticleStateUpdater implements ParticleWeighter {
    /**
     * Leaves the particle unchanged; it only passes both arguments to cbv.b.
     */
    @Override
    public void weighParticle(Particle particle, PressureFilterState pressureState) {
        Intrinsics2.checkNotNullParameter(particle, "particle");
        Intrinsics2.checkNotNullParameter(pressureState, "pressureState");
    }
}
