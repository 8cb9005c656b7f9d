/*
 * Function2 singleton, used as FillWithRandomBuffer's selector, that returns the first N entries
 * of a list of buffered measurements.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class FirstNSelector extends Lambda implements Function2 {
    public static final FirstNSelector INSTANCE = new FirstNSelector();

    FirstNSelector() {
        super(2);
    }

    @Override
    public Object invoke(Object measurements, Object count) {
        // Bridges the untyped Function2 call by casting the list and unboxing the count from any
        // Number.
        return selectFirst((List) measurements, ((Number) count).intValue());
    }

    public final List<BufferedRadioMeasurement> selectFirst(List<BufferedRadioMeasurement> bufferedRadioMeasurements, int numberToSelect) {
        Intrinsics.checkNotNullParameter(bufferedRadioMeasurements, "bufferedRadioMeasurements");
        // The list is copied first, so the returned subList view is not backed by the caller's
        // list. The min clamps N, so a count above the size returns everything and zero returns an
        // empty list. A negative N would make subList throw, and buffer prevents that by clamping
        // to zero.
        return CollectionsKt.toList(bufferedRadioMeasurements).subList(0, Math.min(numberToSelect, bufferedRadioMeasurements.size()));
    }
}
