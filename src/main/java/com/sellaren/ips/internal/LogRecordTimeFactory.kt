/*
 * Supplies a new LogRecordTime on each call, for code that expects a factory function.
 */
package com.sellaren.ips.internal

import com.sellaren.ips.internal.obfuscated.LogRecordTime

internal object LogRecordTimeFactory: () -> LogRecordTime  {
    override fun invoke(): LogRecordTime {
        return LogRecordTime()
    }
}
