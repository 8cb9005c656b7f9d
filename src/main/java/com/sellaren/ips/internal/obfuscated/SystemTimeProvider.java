/*
 * Reads the wall clock straight from System.currentTimeMillis on each call.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * The system clock.
 */
public final class SystemTimeProvider implements TimeProvider2 {
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
