/*
 * Wraps one vertical-axis update as a one-argument Kotlin function for PositionProviderImpl's
 * holder. Applying it to a PositionEventListener calls onVerticalAxisUpdate with the update.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PositionVerticalAxisDispatch extends Lambda implements Function1 {

    final VerticalAxisUpdate verticalAxisUpdate;

    PositionVerticalAxisDispatch(VerticalAxisUpdate verticalAxisUpdate) {
        super(1);
        this.verticalAxisUpdate = verticalAxisUpdate;
    }

    @Override
    public Object invoke(Object obj) {
        // A listener that is not a PositionEventListener fails this cast with ClassCastException.
        invoke((PositionEventListener) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(PositionEventListener it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.onVerticalAxisUpdate(verticalAxisUpdate);
    }
}
