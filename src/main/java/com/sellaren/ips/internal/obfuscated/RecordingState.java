/*
 * Two-value state telling whether recording has started or stopped.
 */
package com.sellaren.ips.internal.obfuscated;

public enum RecordingState {
	STARTED,
	
	STOPPED
	
}
