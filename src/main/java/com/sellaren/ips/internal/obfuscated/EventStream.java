package com.sellaren.ips.internal.obfuscated;

import kotlin.Unit;

/**
 * A stream of values that consumers subscribe to.
 */
public interface EventStream<T> {
    Subscription subscribe(Consumer<T> consumer);

    /**
     * The same stream, with each value handed to the consumer through the dispatcher.
     */
    default EventStream<T> observeOn(ThreadDispatcher dispatcher) {
        return consumer -> subscribe(value -> dispatcher.post(() -> {
            consumer.accept(value);
            return Unit.INSTANCE;
        }));
    }
}
