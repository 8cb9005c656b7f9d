package com.sellaren.ips.internal.obfuscated;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Publishes each value to the consumers subscribed at that moment; nothing is replayed.
 */
public final class EventSubject<T> implements EventStream<T> {
    private final CopyOnWriteArrayList<Consumer<T>> consumers = new CopyOnWriteArrayList<>();

    public void publish(T value) {
        for (Consumer<T> consumer : consumers) {
            consumer.accept(value);
        }
    }

    @Override
    public Subscription subscribe(Consumer<T> consumer) {
        consumers.add(consumer);
        return () -> consumers.remove(consumer);
    }
}
