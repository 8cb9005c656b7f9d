package com.sellaren.ips.internal.obfuscated;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/**
 * A {@link RadioIdMapper2} that is symmetric.
 * This means that any RadioIdentifier is mapped to itself if the radioId is part of
 * the provided {@link QuantityContainer}.
 */
public final class PassThroughRadioIdMapper implements RadioIdMapper2 {
    private final QuantityContainer radioInformation;

    @Override
    public Set<BeaconIdentifier> getRadioIds() {
        return getMapRadioIds();
    }

    public Set<BeaconIdentifier> getMapRadioIds() {
        return radioInformation.getRadioIds();
    }

    @Override
    public BeaconIdentifier mapRadioId(BeaconIdentifier measRadioId) {
        Intrinsics.checkNotNullParameter(measRadioId, "measRadioId");
        // Ids not in radioInformation map to null so callers drop them. getRadioIds returns every
        // id in the container.
        return !radioInformation.containsRadio(measRadioId) ? (BeaconIdentifier) null : measRadioId;
    }

    public PassThroughRadioIdMapper(QuantityContainer radioInformation) {
        Intrinsics.checkNotNullParameter(radioInformation, "radioInformation");
        this.radioInformation = radioInformation;
    }
}
