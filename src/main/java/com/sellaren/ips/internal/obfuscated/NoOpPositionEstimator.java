/*
 * PositionEstimator2 that only null-checks its inputs and returns null from estimate, so any
 * caller of estimate must handle a null calculator.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpPositionEstimator implements PositionEstimator2 {
    @Override
    public void onRadioScan(CategorizedRadioScan radioScan) {
        Intrinsics.checkNotNullParameter(radioScan, "radioScan");
    }

    @Override
    public void setParticles(ParticleSet particleSet0) {
        Intrinsics.checkNotNullParameter(particleSet0, "particleSet0");
    }

    @Override
    public RadioScanMetricsCalculator estimate() {
        return (RadioScanMetricsCalculator)null;
    }
}
