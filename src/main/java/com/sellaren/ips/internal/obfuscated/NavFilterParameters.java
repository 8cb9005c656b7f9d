/*
 * Joins positioning and step-detector settings so one object configures both.
 */
package com.sellaren.ips.internal.obfuscated;

public interface NavFilterParameters extends PositioningSettings, StepDetectorSettings {
}
