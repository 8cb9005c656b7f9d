package com.sellaren.ips.internal.obfuscated;

/**
 * How hard the SDK's sensor and scan manager works: high performance while a client attached in
 * that mode, power save otherwise.
 */
public enum PowerMode {
    HIGH_PERFORMANCE,
    POWER_SAVE
}
