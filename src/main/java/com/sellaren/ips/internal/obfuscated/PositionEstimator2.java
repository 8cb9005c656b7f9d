/*
 * Contract for estimators that are fed radio scans and particle sets and then asked for a metrics
 * calculator.
 */
package com.sellaren.ips.internal.obfuscated;

public interface PositionEstimator2 {
    void onRadioScan(CategorizedRadioScan radioScan);

    void setParticles(ParticleSet particleSet0);

    RadioScanMetricsCalculator estimate();
}
