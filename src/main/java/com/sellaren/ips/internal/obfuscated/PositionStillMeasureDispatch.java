/*
 * Wraps one still measure as a one-argument Kotlin function for PositionProviderImpl's holder.
 * Applying it to a PositionEventListener calls onStillMeasure with the value.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PositionStillMeasureDispatch extends Lambda implements Function1 {

    final StillMeasure stillMeasure;

    PositionStillMeasureDispatch(StillMeasure stillMeasure) {
        super(1);
        this.stillMeasure = stillMeasure;
    }

    @Override
    public Object invoke(Object obj) {
        // A listener that is not a PositionEventListener fails this cast.
        invoke((PositionEventListener) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(PositionEventListener it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.onStillMeasure(stillMeasure);
    }
}
