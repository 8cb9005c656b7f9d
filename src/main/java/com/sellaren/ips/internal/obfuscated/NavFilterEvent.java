/*
 * Common type of filter input events, each reporting its MeasurementSource through getStatus.
 */
package com.sellaren.ips.internal.obfuscated;

public interface NavFilterEvent {
    MeasurementSource getStatus();
}
