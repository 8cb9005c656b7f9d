package com.sellaren.ips.internal.obfuscated;

/**
 * What a radio update did: its update state and, for a standard update, the calculator of the
 * scan's metrics at an estimated position (null otherwise).
 */
public final class UpdateResult {
    private final UpdateState updateState;
    private final RadioScanMetricsCalculator metricsCalculator;

    public UpdateResult(UpdateState updateState, RadioScanMetricsCalculator metricsCalculator) {
        this.updateState = updateState;
        this.metricsCalculator = metricsCalculator;
    }

    public UpdateResult(UpdateState updateState) {
        this(updateState, null);
    }

    public UpdateState getUpdateState() {
        return updateState;
    }

    public RadioScanMetricsCalculator getMetricsCalculator() {
        return metricsCalculator;
    }
}
