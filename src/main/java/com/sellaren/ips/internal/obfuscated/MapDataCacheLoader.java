package com.sellaren.ips.internal.obfuscated;

import java.io.File;

/**
 * Keeps the map files of the map keys at hand and says when one can't be had.
 */
public interface MapDataCacheLoader {
    Companion Companion = new Companion();

    /**
     * The map key's file, or null when none is kept.
     */
    File getCacheFile(String mapKey);

    /**
     * Gets the files of the map keys that aren't kept yet.
     */
    void refresh();

    /**
     * Gets the map keys' files again; without force, only those not kept.
     */
    void reload(boolean force);

    /**
     * Drops the files kept.
     */
    void reset();

    /**
     * Why a map key's file couldn't be had, as each refresh or reload finds it.
     */
    EventSubject<Error> getFailures();

    /**
     * The kept map keys, each time they change.
     */
    EventSubject<Object> getKeysChanged();

    final class Companion {
        /**
         * reload with its default: bit 1 of the mask set takes force as false.
         */
        public void reload(MapDataCacheLoader loader, boolean force, int mask, Object marker) {
            loader.reload((mask & 1) == 0 && force);
        }
    }

    /**
     * Why a map key's file can't be had.
     */
    abstract class Error {
        public static final class NoInternetConnection extends Error {
        }

        public static final class Failed extends Error {
        }
    }
}
