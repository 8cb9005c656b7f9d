/*
 * Marks a timed value as timed; its seconds helper defers to TimedValue's default conversion.
 */
package com.sellaren.ips.internal.obfuscated;

public interface Timed extends TimedValue {
	/*
	 * Default implementations.
	 */

    final class TimedDefaults {
        public static double getTimeSeconds(Timed _this) {
            return TimedValue.TimedValueDefaults.getTimeSeconds(_this);
        }
    }

}
