/*
 * Entry and stop thresholds, speed smoothing and decay, a step-length scale and an enable flag for
 * walking-state estimation.
 */
package com.sellaren.ips.internal.obfuscated;

public interface WalkingSettings {
	double getWalkingThreshold();
	double getStopWalkingThreshold();
	double getRunningThreshold();
	double getStopRunningThreshold();

	double getSpeedSmoothing();
	double getSpeedDecay();

	double getStepLengthScale();

	boolean isEnabled();
}
