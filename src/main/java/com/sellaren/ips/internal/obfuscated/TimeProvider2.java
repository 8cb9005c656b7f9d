package com.sellaren.ips.internal.obfuscated;

/**
 * The wall clock, in milliseconds since 1970; now() reads the same clock.
 */
public interface TimeProvider2 {
    long currentTimeMillis();

    default long now() {
        return currentTimeMillis();
    }
}
