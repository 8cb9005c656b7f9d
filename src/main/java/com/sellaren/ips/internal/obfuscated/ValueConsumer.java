package com.sellaren.ips.internal.obfuscated;

/**
 * A functional interface to accept a value.
 *
 * @param <T> The accepted value type.
 */
public interface ValueConsumer<T> {

    /**
     * Supplies a value to be consumed.
     *
     * @param value The value to consume.
     */
    void accept(T value);

}
