/*
 * Wraps a one-argument function in another Kotlin Function1 whose invoke hands each listener to
 * the wrapped function and always returns Unit.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The function is just passed to the {@code ListenerSet} dispatch method.
 */
final class CallbackWrapper extends Lambda implements Function1 {

    final Function1 callback;


    CallbackWrapper(Function1 callback) {
        super(1);
        this.callback = callback;
    }


    public final void notifyListener(Object listener) {
        callback.invoke(listener);
    }


    @Override
    public Object invoke(Object obj) {
        // Whatever the wrapped callback returns is discarded; Unit is returned instead.
        notifyListener(obj);
        return Unit.INSTANCE;
    }

}
