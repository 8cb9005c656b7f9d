package com.sellaren.ips.internal.obfuscated;

/**
 * Something that can register and unregister generic listeners.
 *
 * @param <TListener> A common type for all managed listeners
 */
public interface ListenerRegistry<TListener> {

    /**
     * Adds some listener to this hub.
     *
     * @param listener The listener to manage
     *
     * @return A cancellable handle that will unregister the listener from the target object
     */
    Subscription addListener(TListener listener);


    /**
     * Removes some listener from this hub.
     *
     * @param listener The listener to remove
     */
    public void removeListener(TListener listener);

}
