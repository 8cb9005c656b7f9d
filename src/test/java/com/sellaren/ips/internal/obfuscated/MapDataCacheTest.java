/*
 * Checks that MapDataCache keeps downloaded map files on disk under their map key, through a
 * MapDataStore built on the Robolectric application context. Files from the small-building map
 * folder are copied into the app's cache directory and handed to the cache as downloads. The tests
 * read them back through a fresh cache and store, and check that a key holds a single file that
 * loads as a map.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapDataCacheTest {
    /**
     * A relative path, resolved against the test's working directory.
     */
    private static final File MAP = new File("stubs/sdk-server/map/small-building");

    private Context context;
    private GrayLogger logger;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // A logger that discards its messages, since no logging is checked here.
        logger = new GrayLogger(message -> { }, "test", Collections.<String, String>emptyMap());
    }

    private File download(String name) throws Exception {
        File downloaded = new File(context.getCacheDir(), name);
        // Files.copy without options throws if the target exists, so each name is copied at most
        // once per test.
        Files.copy(new File(MAP, name).toPath(), downloaded.toPath());
        return downloaded;
    }

    /** A downloaded map file kept under its map key comes back from the cache and loads as that map. */
    @Test
    public void keepsADownloadedFileUnderItsMapKey() throws Exception {
        MapDataCache cache = new MapDataCache(new MapDataStore.Builder(context).build(), logger);
        File downloaded = download("building.slrt1");
        cache.store("small-building", downloaded);
        // store moves the file rather than copying it, so the downloaded file no longer exists
        // afterwards.
        assertFalse(downloaded.exists());

        // A new cache and store read the file back, which shows it was kept on disk and not only
        // in memory.
        File kept = new MapDataCache(new MapDataStore.Builder(context).build(), logger).getCacheFile("small-building");
        assertArrayEquals(Files.readAllBytes(new File(MAP, "building.slrt1").toPath()), Files.readAllBytes(kept.toPath()));
        // The kept bytes still load as the small-building map, with the version checked below.
        PositioningMapData map = new MapLoaderDispatcher(logger).load(kept).getMapData()
                .getMap(new Identifier("small-building"));
        assertEquals("small-building-1", map.getMapInfo().getMapVersionId());
    }

    /** A key's new file replaces its earlier one, of any type; a key with none gives none. */
    @Test
    public void aNewFileReplacesTheKeysEarlierOne() throws Exception {
        MapDataCache cache = new MapDataCache(new MapDataStore.Builder(context).build(), logger);
        cache.store("small-building", download("building.slrt1"));
        cache.store("small-building", download("building.slr"));
        // The kept file is named after the key plus the extension of the latest download.
        assertEquals("small-building.slr", cache.getCacheFile("small-building").getName());
        // Only one file remains in the key's folder, so the earlier .slrt1 was removed.
        assertEquals(1, cache.getCacheFile("small-building").getParentFile().listFiles().length);
        // A key that is only a prefix of a stored key finds nothing.
        assertNull(cache.getCacheFile("small"));
        cache.reset();
        assertNull(cache.getCacheFile("small-building"));
    }
}
