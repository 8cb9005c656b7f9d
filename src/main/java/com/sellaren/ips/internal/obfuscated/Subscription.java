package com.sellaren.ips.internal.obfuscated;

/**
 * The subscription handle of registered listeners.
 */
public interface Subscription {

    /**
     * Requests the handle to unregister its listener from the origin system.
     */
    void cancel();

}
