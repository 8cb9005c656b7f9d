package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.internal.lib.dto.MapKeyPointerInfoWithUrlsDTO;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * The map files of the SDK's map keys: each key's file is downloaded from the server through its
 * map-key pointer info into the map data store, on the tracker's thread, and given back from there.
 */
public final class MapRepositoryImpl implements MapDataCacheLoader {
    private static final int READ_TIMEOUT_MS = 30000;
    private final String apiKey;
    private final List<String> mapKeys;
    private final NetworkStatusHelper networkStatusHelper;
    private final MapDataStore store;
    private final Tracker tracker;
    private final MapKeyPointerInfoFetcher pointerInfoFetcher = new MapKeyPointerInfoService();
    private final EventSubject<Error> failures = new EventSubject<>();
    private final EventSubject<Object> keysChanged = new EventSubject<>();

    public MapRepositoryImpl(String apiKey, List<String> mapKeys, NetworkStatusHelper networkStatusHelper, MapDataStore store, Tracker tracker) {
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        Intrinsics.checkNotNullParameter(mapKeys, "mapKeys");
        Intrinsics.checkNotNullParameter(networkStatusHelper, "networkStatusHelper");
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        this.apiKey = apiKey;
        this.mapKeys = mapKeys;
        this.networkStatusHelper = networkStatusHelper;
        this.store = store;
        this.tracker = tracker;
    }

    @Override
    public File getCacheFile(String mapKey) {
        return mapKeys.contains(mapKey) ? store.get(mapKey) : null;
    }

    /**
     * Publishes the keys whose files are in the store; nothing is downloaded.
     */
    @Override
    public void refresh() {
        List<String> stored = new ArrayList<>();
        for (String key : mapKeys) {
            if (store.get(key) != null) {
                stored.add(key);
            }
        }
        keysChanged.publish(stored);
    }

    /**
     * Downloads the file of each key that has none in the store, or of every key when forced.
     */
    @Override
    public void reload(boolean force) {
        tracker.start(() -> {
            download(force);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void reset() {
        tracker.stop();
        for (String key : mapKeys) {
            store.remove(key);
        }
        refresh();
    }

    @Override
    public EventSubject<Error> getFailures() {
        return failures;
    }

    @Override
    public EventSubject<Object> getKeysChanged() {
        return keysChanged;
    }

    private void download(boolean force) {
        for (String key : mapKeys) {
            if (!force && store.get(key) != null) {
                continue;
            }
            if (!networkStatusHelper.isOnline()) {
                failures.publish(new Error.NoInternetConnection());
                continue;
            }
            try {
                MapKeyPointerInfoWithUrlsDTO info = pointerInfoFetcher.fetchMapKeyPointerInfo(apiKey, key, READ_TIMEOUT_MS);
                store.put(key, fetch(mapFileUrl(info.getFileUrls())));
            } catch (Exception e) {
                failures.publish(new Error.Failed());
            }
        }
        refresh();
    }

    /**
     * The zip form when the key has one, as it holds the building and its radio map in one file;
     * else the first file.
     */
    private static String mapFileUrl(List<String> fileUrls) {
        for (String url : fileUrls) {
            if (MapFileTypes.detect(new File(url)).equals("slrt1")) {
                return url;
            }
        }
        return fileUrls.get(0);
    }

    /**
     * Downloads into a file of the URL's type, which the store and the map loader read, through the
     * SDK's HTTP client (a full URL, so no base; its read timeout is twice the one given).
     */
    private static File fetch(String url) throws Exception {
        HttpURLConnection connection = new JsonHttpClient("", READ_TIMEOUT_MS / 2).get(url);
        try {
            File file = File.createTempFile("map", "." + MapFileTypes.detect(new File(new URL(url).getPath())));
            try (InputStream input = connection.getInputStream()) {
                Files.copy(input, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                file.delete();
                throw e;
            }
            return file;
        } finally {
            connection.disconnect();
        }
    }
}
