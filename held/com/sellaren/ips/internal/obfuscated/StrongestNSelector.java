package com.sellaren.ips.internal.obfuscated;

import java.util.Comparator;
import java.util.List;

final class StrongestNSelector extends cbw implements caz {
    public static final StrongestNSelector INSTANCE = new StrongestNSelector();

    StrongestNSelector() {
        super(2);
    }

    @Override
    public Object a(Object measurements, Object count) {
        return selectStrongest((List) measurements, ((Number) count).intValue());
    }

    public final List<BufferedRadioMeasurement> selectStrongest(List<BufferedRadioMeasurement> bufferedRadioMeasurements, int numberToSelect) {
        cbv.b(bufferedRadioMeasurements, "bufferedRadioMeasurements");
        // Sorts by descending RSSI, then takes the first min(count, size). For example, RSSIs -60,
        // -80, -70 with count 2 give -60 and -70.
        return bxq.a((Iterable) bufferedRadioMeasurements, (Comparator) (new StrongestFirstComparator())).subList(0, Math.min(numberToSelect, bufferedRadioMeasurements.size()));
    }
}
