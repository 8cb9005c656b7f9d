package com.sellaren.ips.internal.obfuscated;

/**
 * Supplier for the lazy singleton; it returns the Holder instance and never builds a new history.
 */
final class HistoryInstanceFactory extends AbstractLambda implements Callback {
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
