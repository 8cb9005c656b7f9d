/*
 * Declares a nanosecond time with an accuracy. toSeconds scales nanoseconds by 1e-9, so
 * 2,000,000,000 ns gives 2.0.
 */
package com.sellaren.ips.internal.obfuscated;

public interface TimeSample {
	long getNanos();
    double getAccuracy();

    /**
     * @return the time in seconds
     */
    double getSeconds();


    final class TimeSampleDefaults {
        public static double toSeconds(TimeSample _this) {
            return _this.getNanos() * 1E-9;
        }
    }
}
