/*
 * Puts a RadioIdMapper2 in front of a RadioMapSource so callers can query the radio map with
 * measurement-side ids. convertRadioIds translates a list through the mapper and drops ids with no
 * counterpart. likelihoodsFor passes that converted list on to the radio map, while getRadioIds
 * and hasRadio answer from the mapper alone.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RadioIdConverter implements RadioMeasurer {

    public static final RadioIdConverterFactory Companion = new RadioIdConverterFactory(null);
    private final RadioMapSource radioMap;
    private final RadioIdMapper2 converter;

    public RadioIdConverter(RadioMapSource radioMap, RadioIdMapper2 converter) {
        Intrinsics.checkNotNullParameter(radioMap, "radioMap");
        Intrinsics.checkNotNullParameter(converter, "converter");
        this.radioMap = radioMap;
        this.converter = converter;
    }

    // Maps each radio id and drops those without a counterpart.
    public final List<BeaconIdentifier> convertRadioIds(List<? extends BeaconIdentifier> radioIds) {
        Intrinsics.checkNotNullParameter(radioIds, "radioIds");
        Iterable iterable = (Iterable) radioIds;
        // Presizes to the input size, or to 10 when the iterable is not a Collection.
        Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (BeaconIdentifier radioId : (Iterable<BeaconIdentifier>) iterable) {
            // mapRadioId returns null for unmatched ids. These nulls are kept here and removed by
            // filterNotNull, which keeps input order, e.g. [a, b, c] with b unmatched gives
            // [map(a), map(c)].
            collection.add(converter.mapRadioId(radioId));
        }
        return CollectionsKt.filterNotNull((List) collection);
    }

    @Override
    public Map<BeaconIdentifier, Double> likelihoodsFor(
        GridPoint gridPoint,
        List<? extends BeaconIdentifier> radioIds,
        boolean logarithmicKd) {
        Intrinsics.checkNotNullParameter(gridPoint, "gridPoint");
        Intrinsics.checkNotNullParameter(radioIds, "radioIds");
        // Only converted ids reach the radio map, and unmatched measured ids are not passed on at
        // all.
        return radioMap.likelihoodsFor(gridPoint, this.convertRadioIds(radioIds), logarithmicKd);
    }

    @Override
    public Set<BeaconIdentifier> getRadioIds() {
        // Ids come from the mapper, not from the radio map.
        return converter.getRadioIds();
    }

    @Override
    public boolean hasRadio(BeaconIdentifier radioId) {
        Intrinsics.checkNotNullParameter(radioId, "radioId");
        // True exactly when the mapper has a counterpart, and the radio map itself is not
        // consulted.
        return converter.mapRadioId(radioId) != null;
    }

    public static final class RadioIdConverterFactory {

        private RadioIdConverterFactory() {
        }

        public RadioIdConverterFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
