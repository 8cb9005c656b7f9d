package com.sellaren.ips.internal.obfuscated;

public interface ParticleWeighter {
    /**
     * Implementations adjust the particle's weight from the pressure estimate.
     */
    void weighParticle(Particle particle, PressureFilterState pressureState);
}
