/*
 * Zero-argument function that returns the single RadioScanMetricsHistory created by its Holder.
 * RadioScanMetricsHistory gives INSTANCE to its lazy initializer, so the history is obtained on
 * first access.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HistoryInstanceFactory extends Lambda implements Function0 {
    public static final HistoryInstanceFactory INSTANCE = new HistoryInstanceFactory();

    HistoryInstanceFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return this.createInstance();
    }

    public final RadioScanMetricsHistory createInstance() {
        return RadioScanMetricsHistory.Holder.INSTANCE.getInstance();
    }
}
