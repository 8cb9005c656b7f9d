package com.sellaren.ips.internal.obfuscated;
import kotlin.Unit;

/**
 * Calls the wrapped transform, drops its result and always returns Unit2.INSTANCE.
 */
final class ListenerAdapter extends LambdaBase implements Transform {
    final Transform callback;

    ListenerAdapter(Transform callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj) {
        forward(obj);
        return Unit.INSTANCE;
    }

    public final void forward(Object obj) {
        callback.invoke(obj);
    }
}
