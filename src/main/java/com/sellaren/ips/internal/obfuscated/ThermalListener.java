package com.sellaren.ips.internal.obfuscated;

/**
 * Told of each thermal status that a ThermalMonitor sees.
 */
public interface ThermalListener {
    void applyStatus(ThermalStatus status);
}
