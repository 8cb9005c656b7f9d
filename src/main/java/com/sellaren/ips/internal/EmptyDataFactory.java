/*
 * Zero-argument function singleton whose invoke builds a new LogRecordTime on each call;
 * PositioningComponentFactory hands it to OutputStateRecorder as that recorder's record-time
 * supplier.
 */
package com.sellaren.ips.internal;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import com.sellaren.ips.internal.obfuscated.LogRecordTime;

final class EmptyDataFactory extends Lambda implements Function0 {

    public static final EmptyDataFactory INSTANCE = new EmptyDataFactory();

    EmptyDataFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createDataHolder();
    }

    public final LogRecordTime createDataHolder() {
        return new LogRecordTime();
    }
}
