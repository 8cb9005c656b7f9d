package com.sellaren.ips.internal.obfuscated;

/**
 * A map's network with its radio map, as the particle filters read it.
 */
public interface RadioNetworkMap extends RadioNetwork {
}
