package com.sellaren.ips.internal.obfuscated;
import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders measurements by the id string of their beacon.
public final class StrengthComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        // Throws ClassCastException unless both elements are pairs whose first, the beacon,
        // is a BeaconInfo.
        return ComparisonsKt.compareValues(((BeaconInfo) ((Pair) t).getFirst()).getBeaconId().getIdString(), ((BeaconInfo) ((Pair) t2).getFirst()).getBeaconId().getIdString());
    }
}
