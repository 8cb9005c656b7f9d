/*
 * Builds a lookup table once, in the constructor, from measurement-side ids to radio-map ids. It
 * asks the subclass's resolveRadioId for the key of every map id in the radio information.
 * mapRadioId then answers with a single table lookup, and getRadioIds returns the map ids that
 * received an entry.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base class for building a ReverseMap which works as a lookup-table that can be used to map
 * between the BeaconIdentifiers from position output and the BeaconIdentifiers used in the
 * radio map.
 */
public abstract class RadioIdMapper implements RadioIdMapper2 {
    private final ReverseMap<BeaconIdentifier, BeaconIdentifier> reverseMap;

    public RadioIdMapper(QuantityContainer radioInformation) {
        Intrinsics.checkNotNullParameter(radioInformation, "radioInformation");
        // Runs during construction, so a subclass's resolveRadioId executes before that subclass's
        // constructor body.
        reverseMap = this.buildReverseMap(radioInformation);
    }

    private final ReverseMap<BeaconIdentifier, BeaconIdentifier> buildReverseMap(
        QuantityContainer radioInformation) {
        ReverseMap map = (ReverseMap) (new ReverseHashMap());
        Iterator iterator = radioInformation.getRadioIds().iterator();

        while (iterator.hasNext()) {
            BeaconIdentifier mapRadioId = (BeaconIdentifier) iterator.next();
            BeaconIdentifier destinationKey = this.resolveRadioId(mapRadioId, radioInformation);
            // A null key means the map id cannot be matched, so it is left out of the table and of
            // getRadioIds.
            if (destinationKey != null) {
                ((Map) map).put(destinationKey, mapRadioId);
            }
        }

        return map;
    }

    @Override
    public BeaconIdentifier mapRadioId(BeaconIdentifier radioId) {
        Intrinsics.checkNotNullParameter(radioId, "radioId");
        // Null when no map id resolved to this key.
        return (BeaconIdentifier) this.reverseMap.get(radioId);
    }

    public abstract BeaconIdentifier resolveRadioId(
        BeaconIdentifier mapRadioId,
        QuantityContainer radioInformation);

    @Override
    public Set<BeaconIdentifier> getRadioIds() {
        // The inverse view's keys are the stored map ids, not the measurement-side keys.
        return (Set) this.reverseMap.inverse().keySet();
    }
}
