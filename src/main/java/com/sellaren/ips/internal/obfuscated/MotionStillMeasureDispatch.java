/*
 * Wraps one still measure as a one-argument Kotlin function for MotionTracker's listener holder.
 * Applying it to a MotionEventListener calls onStillMeasure with the captured value.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MotionStillMeasureDispatch extends Lambda implements Function1 {

    final StillMeasure stillMeasure;

    MotionStillMeasureDispatch(StillMeasure stillMeasure) {
        super(1);
        this.stillMeasure = stillMeasure;
    }

    @Override
    public Object invoke(Object obj) {
        // A non-MotionEventListener argument fails this cast with ClassCastException.
        invoke((MotionEventListener) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(MotionEventListener it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.onStillMeasure(stillMeasure);
    }
}
