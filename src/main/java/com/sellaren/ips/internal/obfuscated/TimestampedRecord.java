package com.sellaren.ips.internal.obfuscated;

/**
 * A record with a timestamp in nanoseconds; DefaultImpls gives it in seconds.
 */
public interface TimestampedRecord {
    long getTimestampNanos();

    double getTimestampSeconds();

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static double getTimestampSeconds(TimestampedRecord record) {
            return record.getTimestampNanos() / 1e9;
        }
    }
}
