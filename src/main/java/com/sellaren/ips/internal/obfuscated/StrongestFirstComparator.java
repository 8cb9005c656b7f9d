/*
 * Sort key for StrongestNSelector's fill choice. Measurements with equal confidence keep their
 * input order, because sortedWith sorts stably.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders buffered measurements by descending RSSI
public final class StrongestFirstComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Passing the second argument first reverses natural order. Any T that is not a
        // BufferedRadioMeasurement fails on the cast.
        return ComparisonsKt.compareValues(Double.valueOf(((BufferedRadioMeasurement) second).getRadioMeasurement().getConfidence()), Double.valueOf(((BufferedRadioMeasurement) first).getRadioMeasurement().getConfidence()));
    }
}
