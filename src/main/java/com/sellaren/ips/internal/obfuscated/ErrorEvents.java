package com.sellaren.ips.internal.obfuscated;

/**
 * The read-only side of an ErrorSubject: listeners subscribe to the errors it publishes.
 */
public interface ErrorEvents<T> {
    LoadSubscription subscribe(ErrorListener<T> listener);
}
