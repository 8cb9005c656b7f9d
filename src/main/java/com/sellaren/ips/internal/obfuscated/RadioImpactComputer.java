/*
 * Strategy that turns a particle set and a network map into a single radio impact factor.
 */
package com.sellaren.ips.internal.obfuscated;

public interface RadioImpactComputer {
    double computeImpact(ParticleSet particleSet, NetworkMap networkMap);
}
