/*
 * Seven double-valued tuning parameters for motion tracking. MotionTracker passes them to the
 * default computers it creates.
 */
package com.sellaren.ips.internal.obfuscated;

public interface MotionSettings {
    double getMotionChangeIntervalInSec();

    double getStillMeasureThreshold();

    double getStillReportIntervalInSec();

    double getStillVectorChangeThreshold();

    double getInitialAccVariance();

    double getAccMeanFilterCutoffFrequencyHz();

    double getAccVarianceFilterCutoffFrequencyHz();
}
