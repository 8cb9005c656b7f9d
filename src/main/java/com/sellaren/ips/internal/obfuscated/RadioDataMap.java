package com.sellaren.ips.internal.obfuscated;

import java.util.HashMap;
import java.util.Set;

/**
 * A radio link's levels by radio id.
 */
public class RadioDataMap<K, V> extends HashMap<K, V> {
    public Set<K> getKeys() {
        return keySet();
    }
}
