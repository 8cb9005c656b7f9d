package com.sellaren.ips.internal.obfuscated;

/**
 * What came with a batch of sensor readings, beside its availability.
 */
public interface BatchInfo {
}
