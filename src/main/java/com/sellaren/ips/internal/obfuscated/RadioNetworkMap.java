package com.sellaren.ips.internal.obfuscated;

/**
 * A map's network with its radio map, as the particle filters read it, and the radios the radio
 * map holds.
 */
public interface RadioNetworkMap extends RadioNetwork {
    QuantityContainer getRadioInformation();
}
