package com.sellaren.ips.internal.obfuscated;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Gives access to the radios of a radio map.
 */
public interface RadioMeasurer {

    /**
     * Checks if the radio id is a part of the radio map.
     *
     * @param radioId The beacon identification
     * @return True if the radio is part of the radio map
     */
    boolean hasRadio(BeaconIdentifier radioId);

    /**
     * @param netPos        Network position
     * @param radioIds      List of identified radios from the measurement.
     * @param logarithmicKd Whether a logarithmic Kd is used.
     *
     * @return A value for each measured radio at the network position.
     */
    Map<BeaconIdentifier, Double> likelihoodsFor(
        GridPoint netPos,
        List<? extends BeaconIdentifier> radioIds,
        boolean logarithmicKd);

    /**
     * Collect all the radioIds in the map.
     *
     * @return A collection of all the radioIds in the map.
     */
    Set<BeaconIdentifier> getRadioIds();
}
