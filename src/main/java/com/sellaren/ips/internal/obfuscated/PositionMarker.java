/*
 * Empty interface with no methods, implemented by ParticleNetworkHolder.
 */
package com.sellaren.ips.internal.obfuscated;

public interface PositionMarker {
}
