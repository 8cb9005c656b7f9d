package com.sellaren.ips.internal.obfuscated;

/**
 * The function is just passed to the {@code ListenerSet} dispatch method.
 */
final class CallbackWrapper extends cbw implements cao {

    final cao callback;


    CallbackWrapper(cao callback) {
        super(1);
        this.callback = callback;
    }


    public final void notifyListener(Object listener) {
        callback.a(listener);
    }


    @Override
    public Object a(Object obj) {
        notifyListener(obj);
        return bxf.a;
    }

}
