package com.sellaren.ips.internal.obfuscated;

/**
 * Hears each error that an ErrorEvents stream publishes.
 */
public interface ErrorListener<T> {
    void onError(T error);
}
