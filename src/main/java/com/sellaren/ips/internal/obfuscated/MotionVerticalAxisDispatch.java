package com.sellaren.ips.internal.obfuscated;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Carries one vertical axis update to the onVerticalAxisUpdate method of a MotionEventListener.
 */
final class MotionVerticalAxisDispatch extends Lambda implements Function1 {

    final VerticalAxisUpdate verticalAxisUpdate;

    MotionVerticalAxisDispatch(VerticalAxisUpdate verticalAxisUpdate) {
        super(1);
        this.verticalAxisUpdate = verticalAxisUpdate;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((MotionEventListener) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(MotionEventListener it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.onVerticalAxisUpdate(verticalAxisUpdate);
    }
}
