package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implementation of {@link ParticleWeighter} that performs no operation.
 */
public final class NoOpParticleStateUpdater implements ParticleWeighter {
    /**
     * Leaves the particle unchanged; it only passes both arguments to Intrinsics.checkNotNullParameter.
     */
    @Override
    public void weighParticle(Particle particle, PressureFilterState pressureState) {
        Intrinsics.checkNotNullParameter(particle, "particle");
        Intrinsics.checkNotNullParameter(pressureState, "pressureState");
    }
}
