package com.sellaren.ips.internal.obfuscated;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/**
 * The map files downloaded so far, kept in a MapDataStore under their map keys. It reports
 * nothing to the logger it is built with.
 */
public final class MapDataCache implements MapDataCacheLoader {
    private final MapDataStore store;
    private final Set<String> keys = new LinkedHashSet<>();
    private final EventSubject<Error> failures = new EventSubject<>();
    private final EventSubject<Object> keysChanged = new EventSubject<>();

    public MapDataCache(MapDataStore store, GrayLogger logger) {
        Intrinsics.checkNotNullParameter(store, "store");
        this.store = store;
    }

    /**
     * Keeps a downloaded map file under its map key, in place of the key's earlier file.
     */
    public File store(String mapKey, File downloaded) throws IOException {
        keys.add(mapKey);
        File kept = store.put(mapKey, downloaded);
        keysChanged.publish(keys);
        return kept;
    }

    @Override
    public File getCacheFile(String mapKey) {
        return store.get(mapKey);
    }

    /**
     * Nothing is downloaded here: the keys whose files are gone are let go.
     */
    @Override
    public void refresh() {
        keys.removeIf(key -> store.get(key) == null);
        keysChanged.publish(keys);
    }

    @Override
    public void reload(boolean force) {
        refresh();
    }

    @Override
    public void reset() {
        for (String key : keys) {
            store.remove(key);
        }
        keys.clear();
        keysChanged.publish(keys);
    }

    @Override
    public EventSubject<Error> getFailures() {
        return failures;
    }

    @Override
    public EventSubject<Object> getKeysChanged() {
        return keysChanged;
    }
}
