/*
 * Contract for turning a map position estimate into a RadioScanMetrics that compares expected and
 * measured signals at that spot.
 */
package com.sellaren.ips.internal.obfuscated;

public interface RadioScanMetricsCalculator {
    RadioScanMetrics calculate(MapPosEst mapPosEst);
}
