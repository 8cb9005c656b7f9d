/*
 * Function2 singleton, used as FillWithStrongestBuffer's selector, that returns up to N buffered
 * measurements with the highest confidence.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Comparator;
import java.util.List;

final class StrongestNSelector extends Lambda implements Function2 {
    public static final StrongestNSelector INSTANCE = new StrongestNSelector();

    StrongestNSelector() {
        super(2);
    }

    @Override
    public Object invoke(Object measurements, Object count) {
        // Bridges the untyped Function2 call by casting the list and unboxing the count from any
        // Number.
        return selectStrongest((List) measurements, ((Number) count).intValue());
    }

    public final List<BufferedRadioMeasurement> selectStrongest(List<BufferedRadioMeasurement> bufferedRadioMeasurements, int numberToSelect) {
        Intrinsics.checkNotNullParameter(bufferedRadioMeasurements, "bufferedRadioMeasurements");
        // sortedWith builds a new sorted list and leaves the input unchanged. Confidences [-70,
        // -60, -80] with N=2 give [-60, -70]. An N above the size returns all entries sorted, and
        // N of zero returns an empty list.
        return CollectionsKt.sortedWith(bufferedRadioMeasurements, new StrongestFirstComparator()).subList(0, Math.min(numberToSelect, bufferedRadioMeasurements.size()));
    }
}
