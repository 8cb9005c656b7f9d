package com.sellaren.ips.internal.obfuscated;
import kotlin.Unit;

/**
 * The function is just passed to the {@code ListenerSet} dispatch method.
 */
final class CallbackWrapper extends LambdaBase implements Transform {

    final Transform callback;


    CallbackWrapper(Transform callback) {
        super(1);
        this.callback = callback;
    }


    public final void notifyListener(Object listener) {
        callback.invoke(listener);
    }


    @Override
    public Object invoke(Object obj) {
        notifyListener(obj);
        return Unit.INSTANCE;
    }

}
