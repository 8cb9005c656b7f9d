/*
 * Read-only tuning values for positioning: two boolean switches, an outlier threshold, a
 * bandwidth, a transition step count, two thresholds and the reporting interval and threshold.
 */
package com.sellaren.ips.internal.obfuscated;

public interface PositioningSettings {
    boolean isGyroEnabled();

    boolean isUseSlHeading();

    double getOutlierThreshold();

    double getBandwidth();

    int getTransitionSteps();

    double getThresholdToNavFilter();

    double getThresholdToMotionSensor();

    double getReportInterval();

    double getReportThreshold();
}
