/*
 * Stand-in for the mapping SDK's internal key-value store (outside code that can't be had): kept in
 * memory for the life of the process.
 */
package com.brabevel.core.db;

import com.brabevel.KeyValueStore;
import com.brabevel.core.util.CppSharedPtr;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InternalKeyValueStore implements KeyValueStore {
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public InternalKeyValueStore(CppSharedPtr cppSharedPtr) {
    }

    @Override
    public void put(String key, Object value) {
        values.put(key, value);
    }
}
