/*
 * Keeps one shared Wifi2p4GHzId per equal id while any copy is in use: intern returns a live equal
 * instance from the map, or else stores and returns its argument. The method is synchronized
 * because the static map is shared by all callers.
 */
package com.sellaren.ips.internal.obfuscated;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class Wifi2p4GHzIdCache {

    /**
     * Keys are weak, and values are WeakReferences so a value never keeps its own key reachable;
     * entries vanish once the id is no longer used elsewhere.
     */
    private static final WeakHashMap<Wifi2p4GHzId,WeakReference<Wifi2p4GHzId>> cache = new WeakHashMap<Wifi2p4GHzId,WeakReference<Wifi2p4GHzId>>();

    public static synchronized Wifi2p4GHzId intern(Wifi2p4GHzId obj) {
        WeakReference<Wifi2p4GHzId> ref = cache.get(obj);
        if (ref != null) {
            Wifi2p4GHzId cached = ref.get();
            // A cleared reference is treated as a miss.
            if (cached != null) {
                return cached;
            }
        }
        // cache miss - update reference
        cache.put(obj, new WeakReference<Wifi2p4GHzId>(obj));
        return obj;
    }

}
