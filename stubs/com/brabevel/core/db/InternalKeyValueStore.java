/*
 * Stand-in for the mapping SDK's internal key-value store (outside code that can't be had). The
 * engine that would read the values back is a stand-in too, so nothing is kept.
 */
package com.brabevel.core.db;

import com.brabevel.KeyValueStore;
import com.brabevel.core.util.CppSharedPtr;

public class InternalKeyValueStore implements KeyValueStore {
    public InternalKeyValueStore(CppSharedPtr cppSharedPtr) {
    }

    @Override
    public void put(String key, Object value) {
    }
}
