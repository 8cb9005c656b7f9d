package com.sellaren.ips;

/**
 * The handle of a registered listener.
 */
public interface Subscription {

    /**
     * Removes the listener that this handle registered.
     */
    void unsubscribe();
}
