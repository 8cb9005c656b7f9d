/*
 * Adds a maximum count, which RadioMeasurementBuffer uses to cap the scan plus its fill.
 */
package com.sellaren.ips.internal.obfuscated;

public interface BufferSettings extends FilterSettings {
    int getMaxCount2();
}
