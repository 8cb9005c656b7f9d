package com.sellaren.ips.internal.obfuscated;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A thread-safe registry for listener functions.
 */
public final class ListenerSet<TListener> {

    /**
     * A subscription handle.
     */
    private static final class Registration<TListener> implements Subscription {

        private ListenerSet<TListener> owner;

        private final TListener listener;


        /**
         * Stores some listener for the given listener set.
         *
         * @param owner    The set to be managed
         * @param listener The listener to manage
         */
        public Registration(ListenerSet<TListener> owner, TListener listener) {
            this.owner = owner;
            this.listener = listener;
        }

        @Override
        public void cancel() {
            ListenerSet<TListener> owner = this.owner;
            if (owner != null) {
                owner.unregister(this.listener);
            }

            this.owner = null;
        }

    }


    /**
     * A set of listeners.
     */
    private final Set<TListener> listeners = new LinkedHashSet();


    /**
     * Registers some listener to this set. The registration can be cancelled by using the
     * returned subscription.
     *
     * @param listener The listener to register
     *
     * @return A cancellable handle for the registered listener
     */
    public final Subscription register(final TListener listener) {
        Subscription subscription;

        synchronized (listeners) {
            listeners.add(listener);
            subscription = (Subscription) (new Registration(this, listener));
        }

        return subscription;
    }


    /**
     * Extracts a list of all managed listeners
     *
     * @return A list holding all listeners. Changes in the set are not included in this list
     */
    public final List<TListener> snapshot() {
        List list;
        synchronized (listeners) {
            list = (List) (new ArrayList((Collection) listeners));
        }

        return list;
    }


    /**
     * Calls provided function on every listener instances.
     *
     * @param f The function to call on each listener
     */
    public final void dispatch(Function1<? super TListener, Unit> f) {
        Intrinsics.checkNotNullParameter(f, "f");

        for (TListener listener : snapshot()) {
            f.invoke(listener);
        }

    }


    /**
     * Removes some listener from this set.
     *
     * @param listener The listener to remove
     */
    public final void unregister(TListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }

    }

}
