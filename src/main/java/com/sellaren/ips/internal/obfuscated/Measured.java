package com.sellaren.ips.internal.obfuscated;

/**
 * A value measured at a time in nanoseconds, read also in milliseconds and seconds.
 */
public interface Measured extends TimedValue {
    double getTimeMs();

    @Override
    default double getTimeSeconds() {
        return TimedValue.TimedValueDefaults.getTimeSeconds(this);
    }

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static double getTimeMs(Measured measured) {
            return measured.getTimeNanos() / 1e6;
        }
    }
}
