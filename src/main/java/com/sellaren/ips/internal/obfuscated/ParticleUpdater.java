/*
 * Marker interface with no methods, implemented by ParticleSetUpdater.
 */
package com.sellaren.ips.internal.obfuscated;

public interface ParticleUpdater {
}
