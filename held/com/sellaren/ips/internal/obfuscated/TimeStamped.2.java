/*
 * Converts a TimeStamped value's nanosecond time into seconds, e.g. 2,500,000,000 ns gives 2.5.
 */
package com.sellaren.ips.internal.obfuscated;

public interface TimeStamped extends NanosTimed {

	public final static class Seconds {
		public static double toSeconds(TimeStamped ts) {
			return ts.getTimeInNanos() * 1e-9;
		}
	}
}
