package com.sellaren.ips.internal.obfuscated;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Carries one motion change to the onMotionChange method of a PositionEventListener.
 */
final class PositionMotionChangeDispatch extends Lambda implements Function1 {

    final ForkliftMotionChange motionChange;

    PositionMotionChangeDispatch(ForkliftMotionChange motionChange) {
        super(1);
        this.motionChange = motionChange;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((PositionEventListener) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(PositionEventListener it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.onMotionChange(motionChange);
    }
}
