package com.sellaren.ips.internal.obfuscated;

/**
 * Carries one still measure to the onStillMeasure method of a MotionEventListener.
 */
final class MotionStillMeasureDispatch extends LambdaBase implements Transform {

    final StillMeasure stillMeasure;

    MotionStillMeasureDispatch(StillMeasure stillMeasure) {
        super(1);
        this.stillMeasure = stillMeasure;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((MotionEventListener) obj);
        return Unit2.INSTANCE;
    }

    public final void invoke(MotionEventListener it) {
        Preconditions.checkNotNullParameter(it, "it");
        it.onStillMeasure(stillMeasure);
    }
}
