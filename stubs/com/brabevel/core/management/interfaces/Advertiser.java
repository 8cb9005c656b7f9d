/*
 * Stand-in for the mapping SDK's listener registry type (outside code that can't be had).
 */
package com.brabevel.core.management.interfaces;

public interface Advertiser<T> {
    void addListener(T listener);

    void removeListener(T listener);
}
