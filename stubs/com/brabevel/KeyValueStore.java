/*
 * Stand-in for the mapping SDK's key-value store type (outside code that can't be had).
 */
package com.brabevel;

public interface KeyValueStore {
    void put(String key, Object value);
}
