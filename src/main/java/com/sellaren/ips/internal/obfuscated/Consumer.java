package com.sellaren.ips.internal.obfuscated;

/**
 * Takes each value that an EventSubject publishes.
 */
public interface Consumer<T> extends ValueConsumer<T> {
}
