/*
 * Adds a step threshold and a minimum step interval to the walking settings used by step
 * detection.
 */
package com.sellaren.ips.internal.obfuscated;

public interface StepDetectorSettings extends WalkingSettings {
    double getStepThreshold();

    double getMinStepInterval();
}
