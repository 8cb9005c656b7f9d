package com.sellaren.ips.internal.obfuscated;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A RadioMapSource gives access to radio information from radio maps.
 */
public interface RadioMapSource extends RadioMeasurer {
    /**
     * @return <code>true</code> if this map source can provide radio map info, otherwise
     * <code>false</code>.
     */
    boolean isAvailable();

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
     * Checks if the radio ID is a part of the radio map.
     *
     * @param radioId The beacon identification
     * @return True if the radio is part of the radio map
     */
    boolean hasRadio(BeaconIdentifier radioId);

    /**
     * @return The IDs of all links provided by this source.
     */
    Set<LinkId> getLinkIds();

    /**
     * @param linkId The linkID for which to extract radio information.
     * @return A RadioLink with the extracted information.
     */
    RadioLink getLink(LinkId linkId);

    /**
     * @param linkId           Id of radio-map-link
     * @return The grid points of the link.
     */
    List<GridPoint> getGridPoints(LinkId linkId);

    /**
     * Find the link IDs of links containing radios with the specified IDs.
     *
     * @param radios           The set of radio IDs to look for.
     * @param distance         Level limit, or <code>null</code> for none.
     * @return The IDs of the matching links.
     */
    Set<LinkId> linksForRadios(Collection<? extends BeaconIdentifier> radios, Double distance);

    /**
     * @return the radio info
     */
    QuantityContainer getRadioInformation();
}
