/*
 * Stand-in for the mapping SDK's listener registry (outside code that can't be had). A listener is
 * held once; advertise hands an operation to each one on the calling thread.
 */
package com.brabevel.core.util;

import com.brabevel.core.management.interfaces.Advertiser;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;

public class PTRAdvertiserImpl<T> implements Advertiser<T> {
    private final Set<T> listeners = new CopyOnWriteArraySet<>();

    @Override
    public void addListener(T listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(T listener) {
        listeners.remove(listener);
    }

    public void advertise(Consumer<T> operation) {
        for (T listener : listeners) {
            operation.accept(listener);
        }
    }
}
