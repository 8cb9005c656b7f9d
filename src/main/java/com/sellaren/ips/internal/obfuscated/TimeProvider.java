/*
 * Supplies a LogRecordTime on request; DefaultTimeProvider creates a new one per call.
 */
package com.sellaren.ips.internal.obfuscated;

public interface TimeProvider {
    LogRecordTime getTime();
}
