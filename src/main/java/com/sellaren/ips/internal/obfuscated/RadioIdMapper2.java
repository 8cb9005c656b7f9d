/*
 * Translates measured radio ids to radio-map ids and lists the mappable ids.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Set;

public interface RadioIdMapper2 {
    BeaconIdentifier mapRadioId(BeaconIdentifier radioId);

    Set<BeaconIdentifier> getRadioIds();
}
