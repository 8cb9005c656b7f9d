package com.sellaren.ips.internal.obfuscated;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A listener holder managing some listener type
 *
 * @param <TListener> The main interface to operate on
 */
public abstract class ListenerHolder<TListener> {

    private final ListenerSet<TListener> listeners = new ListenerSet<TListener>();


    /**
     * A function allowing to add some listener to this instance.
     *
     * @param listener The listener to add
     *
     * @return A cancellable handle for the registered listener
     */
    public final Subscription addListener(TListener listener) {
        return listeners.register(listener);
    }


    /**
     * An internal helper function taking a functional approach to notifying all listeners.
     *
     * @param f The function to call on each listener
     */
    protected final void addCallback(Function1<? super TListener, Unit> f) {
        Intrinsics.checkNotNullParameter(f, "f");
        listeners.dispatch(new CallbackWrapper(f));
    }


    /**
     * A function allowing to remove some listener from this instance.
     *
     * @param listener The listener to remove
     */
    public final void removeListener(TListener listener) {
        listeners.unregister(listener);
    }

}
