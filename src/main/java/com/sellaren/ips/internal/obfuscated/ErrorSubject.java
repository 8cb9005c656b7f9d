package com.sellaren.ips.internal.obfuscated;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Publishes each error to the listeners subscribed at that moment; nothing is replayed to later
 * subscribers.
 */
public final class ErrorSubject<T> implements ErrorEvents<T> {
    private final CopyOnWriteArrayList<ErrorListener<T>> listeners = new CopyOnWriteArrayList<>();

    public static <T> ErrorSubject<T> create() {
        return new ErrorSubject<>();
    }

    public void publish(T error) {
        for (ErrorListener<T> listener : listeners) {
            listener.onError(error);
        }
    }

    @Override
    public LoadSubscription subscribe(ErrorListener<T> listener) {
        listeners.add(listener);
        return () -> listeners.remove(listener);
    }
}
