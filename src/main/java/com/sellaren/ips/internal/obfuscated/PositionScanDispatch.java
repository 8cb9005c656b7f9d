/*
 * Wraps one measurement batch as a one-argument Kotlin function for PositionProviderImpl's holder.
 * Applying it to a PositionEventListener calls onScan with the captured batch.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PositionScanDispatch extends Lambda implements Function1 {

    final BleMeasurementBatch scan;

    PositionScanDispatch(BleMeasurementBatch batch) {
        super(1);
        scan = batch;
    }

    @Override
    public Object invoke(Object obj) {
        // A listener that is not a PositionEventListener fails this cast.
        invoke((PositionEventListener) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(PositionEventListener it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.onScan(scan);
    }
}
