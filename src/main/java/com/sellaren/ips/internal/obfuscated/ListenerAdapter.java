/*
 * Wraps a one-argument Kotlin function so that calling the wrapper runs the callback and always
 * returns Unit.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ListenerAdapter extends Lambda implements Function1 {
    final Function1 callback;

    ListenerAdapter(Function1 callback) {
        // The 1 passed to Lambda is the function's arity.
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
