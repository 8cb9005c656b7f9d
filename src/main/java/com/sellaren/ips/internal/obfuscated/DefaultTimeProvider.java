/*
 * Supplies log record times by building a new LogRecordTime on every call.
 */
package com.sellaren.ips.internal.obfuscated;

public final class DefaultTimeProvider implements TimeProvider {
    @Override
    public LogRecordTime getTime() {
        return new LogRecordTime();
    }
}
