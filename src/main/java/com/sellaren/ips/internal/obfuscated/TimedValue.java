package com.sellaren.ips.internal.obfuscated;

/**
 * A value taken at a moment: its time in nanoseconds, and the same time in seconds.
 */
public interface TimedValue {
    long getTimeNanos();

    double getTimeSeconds();

    final class TimedValueDefaults {
        /**
         * Example: 2_000_000_000 ns gives 2.0 s.
         */
        public static double getTimeSeconds(TimedValue _this) {
            return _this.getTimeNanos() * 1e-9;
        }
    }
}
