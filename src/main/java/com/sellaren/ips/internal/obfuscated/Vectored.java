package com.sellaren.ips.internal.obfuscated;

/**
 * A sensor sample: a vector taken at a time in nanoseconds. The timestamp and the relative time in
 * seconds that the filters read are that same time.
 */
public interface Vectored {
    long getTimeInNanos();

    Vector3 getVector();

    default long getTimestamp() {
        return getTimeInNanos();
    }

    default double getRelativeTimeInSec() {
        return getTimeInNanos() * 1e-9;
    }

    final class VectoredDefaults {
        public static double getMagnitude(Vectored _this) {
            return _this.getVector().length();
        }
    }
}
