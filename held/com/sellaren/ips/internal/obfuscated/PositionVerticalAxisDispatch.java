package com.sellaren.ips.internal.obfuscated;

/**
 * Carries one vertical axis update to the onVerticalAxisUpdate method of a PositionEventListener.
 */
final class PositionVerticalAxisDispatch extends LambdaBase implements Transform {

    final VerticalAxisUpdate verticalAxisUpdate;

    PositionVerticalAxisDispatch(VerticalAxisUpdate verticalAxisUpdate) {
        super(1);
        this.verticalAxisUpdate = verticalAxisUpdate;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((PositionEventListener) obj);
        return Unit2.INSTANCE;
    }

    public final void invoke(PositionEventListener it) {
        Preconditions.checkNotNullParameter(it, "it");
        it.onVerticalAxisUpdate(verticalAxisUpdate);
    }
}
