/*
 * Wraps one motion change as a one-argument Kotlin function that MotionTracker hands to its
 * listener holder. Applying the function to a MotionEventListener calls onMotionChange with the
 * captured change.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MotionChangeDispatch extends Lambda implements Function1 {

    final ForkliftMotionChange motionChange;

    MotionChangeDispatch(ForkliftMotionChange motionChange) {
        super(1);
        this.motionChange = motionChange;
    }

    @Override
    public Object invoke(Object obj) {
        // A listener of any other type fails this cast with ClassCastException.
        invoke((MotionEventListener) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(MotionEventListener it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.onMotionChange(motionChange);
    }
}
