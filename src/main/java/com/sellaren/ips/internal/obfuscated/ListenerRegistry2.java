package com.sellaren.ips.internal.obfuscated;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.sellaren.ips.Subscription;

/**
 * Holds listeners of type {@code TListener} and dispatches calls to them.
 */
public abstract class ListenerRegistry2<TListener> {
    private final ListenerSet<TListener> listeners = new ListenerSet<TListener>();
    /** Registers a listener and returns its subscription. */
    public final Subscription registerListener(final TListener listener) {
        // Unsubscribing the returned Subscription cancels this registration in the listener set.
        return SubscriptionExtensionsKt.toSubscription(this.listeners.register(listener));
    }

    /**
     * Applies f to every registered listener through the listener set. f must not be null.
     */
    protected final void notifyListeners(final Function1<? super TListener, Unit> transform) {
        Intrinsics.checkNotNullParameter(transform, "f");
        this.listeners.dispatch(new ListenerAdapter(transform));
    }
}
