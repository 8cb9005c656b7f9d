package com.sellaren.ips.internal.obfuscated;

/**
 * The particle set factory as the filter components hand it on.
 */
public interface ParticleSetBuilder extends ParticleSetFactory {
}
