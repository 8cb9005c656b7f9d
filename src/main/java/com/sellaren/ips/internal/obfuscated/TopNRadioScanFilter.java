/*
 * Cuts the buffered measurements down to the strongest ones. Each call passes the scan through its
 * own MeasurementBuffer2, which applies the same expiry and floor settings. It then sorts the
 * buffered result by descending confidence and keeps at most getMaxCount items.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.comparisons.ComparisonsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;
import java.util.List;

public final class TopNRadioScanFilter implements MeasurementBuffer {
    private final MeasurementBuffer2 buffer;
    private final TopNSettings settings;

    public static final class StrongestFirstComparator<T> implements Comparator<T> {
        @Override
        public final int compare(T t, T t2) {
            // The arguments are swapped so higher confidence sorts first. sortedWith is stable, so
            // ties keep the buffer's order.
            return ComparisonsKt.compareValues(Double.valueOf(((Measurement) t2).getConfidence()), Double.valueOf(((Measurement) t).getConfidence()));
        }
    }

    public TopNRadioScanFilter(TopNSettings topNSettings) {
        Intrinsics.checkNotNullParameter(topNSettings, "settings");
        this.settings = topNSettings;
        this.buffer = new MeasurementBuffer2(this.settings);
    }

    @Override
    public List<Measurement> buffer(List<? extends Measurement> list, long j) {
        Intrinsics.checkNotNullParameter(list, "radioScan");
        return takeStrongest(this.buffer.buffer(list, j));
    }

    private final List<Measurement> takeStrongest(List<? extends Measurement> list) {
        List a = CollectionsKt.sortedWith(list, new StrongestFirstComparator());
        // With maxCount 3 and five buffered items the three strongest are returned; with fewer
        // items than maxCount all are returned. The result is a view of the sorted copy.
        return a.subList(0, Math.min(a.size(), this.settings.getMaxCount()));
    }
}
