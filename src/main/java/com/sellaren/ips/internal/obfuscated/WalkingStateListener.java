/*
 * Receives each walking-state change together with the scaled speed value.
 */
package com.sellaren.ips.internal.obfuscated;

public interface WalkingStateListener {
	void onWalkingStateChanged(WalkingState state, double speed);
}
