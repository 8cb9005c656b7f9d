/*
 * A MapKeyDataProvider is wired to a real MapDataCache over the app's MapDataStore and to a logger
 * that discards its messages. Every failure the provider publishes is collected. Its start finds
 * nothing stored. Then the stub map file is stored under the same key, and two cache errors are
 * published directly.
 */
package com.sellaren.ips.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.sellaren.ips.MapKey;
import com.sellaren.ips.SellarenIPSError;
import com.sellaren.ips.internal.obfuscated.GrayLogger;
import com.sellaren.ips.internal.obfuscated.MapDataCache;
import com.sellaren.ips.internal.obfuscated.MapDataCacheLoader;
import com.sellaren.ips.internal.obfuscated.MapDataStore;
import com.sellaren.ips.internal.obfuscated.MapLoaderDispatcher;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapKeyDataProviderTest {
    /**
     * This is the stub map directory, resolved against the test's working directory. Its
     * building.slrt1 is the file that gets stored in the cache.
     */
    private static final File MAP = new File("stubs/sdk-server/map/small-building");

    /** No file for the map key is a load failure; the file kept under the key then loads as its BASE map; cache errors map to SDK errors. */
    @Test
    public void loadsTheMapKeptUnderItsKeyAndReportsFailures() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GrayLogger logger = new GrayLogger(message -> { }, "test", Collections.<String, String>emptyMap());
        MapDataCache cache = new MapDataCache(new MapDataStore.Builder(context).build(), logger);
        MapKeyDataProvider provider = new MapKeyDataProvider(new MapKey("small-building"), cache, new MapLoaderDispatcher(logger));
        List<SellarenIPSError> errors = new ArrayList<>();
        // The subscription is made before start, so the failure that start reports is collected
        // too.
        provider.getLoadFailures().subscribe(errors::add);

        provider.start();
        assertNull(provider.getMapData());

        File downloaded = new File(context.getCacheDir(), "building.slrt1");
        Files.copy(new File(MAP, "building.slrt1").toPath(), downloaded.toPath());
        // Storing under the provider's key is what makes getMapData return a map, with no second
        // start.
        cache.store("small-building", downloaded);
        assertEquals("small-building-1", provider.getMapData().getMapInfo().getMapVersionId());

        cache.getFailures().publish(new MapDataCacheLoader.Error.NoInternetConnection());
        cache.getFailures().publish(new MapDataCacheLoader.Error.Failed());
        // The order works out like this: the start's miss gives FailedToLoadMapData,
        // NoInternetConnection gives the no-internet error, and Failed gives FailedToLoadMapData
        // again.
        assertEquals(Arrays.asList(SellarenIPSError.FailedToLoadMapData,
                SellarenIPSError.FailedToLoadMapDataDueToNoInternetConnection, SellarenIPSError.FailedToLoadMapData), errors);
    }
}
