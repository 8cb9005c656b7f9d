package com.sellaren.ips.internal.obfuscated;

import java.util.List;

final class FirstNSelector extends cbw implements caz {
    public static final FirstNSelector INSTANCE = new FirstNSelector();

    FirstNSelector() {
        super(2);
    }

    @Override
    public Object a(Object measurements, Object count) {
        return selectFirst((List) measurements, ((Number) count).intValue());
    }

    public final List<BufferedRadioMeasurement> selectFirst(List<BufferedRadioMeasurement> bufferedRadioMeasurements, int numberToSelect) {
        cbv.b(bufferedRadioMeasurements, "bufferedRadioMeasurements");
        // Returns at most numberToSelect entries; min handles a list shorter than the count. A
        // negative count makes subList throw.
        return bxq.a((Iterable) bufferedRadioMeasurements).subList(0, Math.min(numberToSelect, bufferedRadioMeasurements.size()));
    }
}
