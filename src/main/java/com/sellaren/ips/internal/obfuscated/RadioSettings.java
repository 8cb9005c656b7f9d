/*
 * Gathers the radio positioning settings into one interface by extending the buffer, top-N, filter
 * and engine settings. It adds getters for level bounds and scaling, outlier rejection, Kd,
 * likelihood scaling and floor, radio counts, update thresholds and noise values.
 */
package com.sellaren.ips.internal.obfuscated;

public interface RadioSettings extends BufferSettings, TopNSettings, FilterSettings, EngineSettings {
    /**
     * The only value in this interface with a setter, and every other member only reads.
     */
    void setResidualMethod(RadioResidualMethod residualMethod);

    RadioResidualMethod getResidualMethod();

    double getLevelOffset();

    double getLevelScale();

    double getMinLevel();

    boolean isLevelFilterEnabled();

    double getMaxLevel();

    double getLevelNoise();

    double getOutlierThreshold();

    int getMinRadioCount();

    double getRadioWeight();

    boolean isOutlierRejectionEnabled();

    StringParseTarget getParseTarget();

    boolean isLogarithmicKd();

    double getKd();

    ScanSelectionMode getBufferMode();

    double getAttenuationFactor();

    double getMaxDistance();

    double getDistanceScale();

    double getLikelihoodFloor();

    int getMaxRadioCount();

    double getLikelihoodScale();

    int getTopN();

    int getUpdateMinRadioThreshold();

    double getUpdateStdDevThreshold();

    double getUseEstimateStdDevThreshold();

    double getInitialStdDev();

    double getProcessNoise();

    double getMeasurementNoise();

    boolean isEnabled();

    double getKernelWidth();

    int getDimension();
}
