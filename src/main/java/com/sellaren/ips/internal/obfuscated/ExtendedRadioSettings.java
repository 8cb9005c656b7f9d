package com.sellaren.ips.internal.obfuscated;

/**
 * The radio settings the Rao-Blackwellized bias models read: the weakest level they use, and the
 * standard deviations of the bias's process and measurement noise.
 */
public interface ExtendedRadioSettings {
    double getLevelLimit();

    double getBiasProcessNoiseStdDev();

    double getBiasMeasurementNoiseStdDev();
}
