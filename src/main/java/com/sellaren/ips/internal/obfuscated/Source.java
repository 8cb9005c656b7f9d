/*
 * Marks a timed value as a source; its seconds helper defers to TimedValue's default conversion.
 */
package com.sellaren.ips.internal.obfuscated;

public interface Source extends TimedValue {
	/*
	 * Default implementations.
	 */
    final class SourceDefaults {
        public static double getTimeSeconds(Source _this) {
            return TimedValue.TimedValueDefaults.getTimeSeconds(_this);
        }
    }

}
