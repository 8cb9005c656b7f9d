/*
 * Scales a particle's weight by a factor derived from its position and a step.
 */
package com.sellaren.ips.internal.obfuscated;

public interface ParticleWeighting {
   void weigh(Particle particle, Step step);
}
