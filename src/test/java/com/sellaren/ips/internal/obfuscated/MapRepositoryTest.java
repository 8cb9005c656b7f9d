/*
 * Tests the map download and selection path. MapRepositoryImpl asks the server for a key's pointer
 * info, downloads the listed slrt1 file and publishes the keys it holds. It reports each key it
 * can't fetch as a NoInternetConnection or Failed error. MapDataHolder loads the cached files
 * through MapDataSourceImpl and emits a selection when a scan's beacon is known to a map. Work
 * runs synchronously through the NOW tracker, so every assertion sees the finished result.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map repository downloads its keys' files through their pointer info; the map holder loads and selects them. */
@RunWith(RobolectricTestRunner.class)
public class MapRepositoryTest {
    private static final File MAP = new File("stubs/sdk-server/map/small-building");
    /**
     * One key, so each reload makes one pointer-info request and at most one file download.
     */
    private static final List<String> KEYS = Collections.singletonList("small-building");
    /** Runs the repository's work at once, on the test's thread. */
    private static final Tracker NOW = new Tracker() {
        @Override
        public void start(Function0<Unit> onStopHandler) {
            onStopHandler.invoke();
        }

        @Override
        public void stop() {
        }
    };

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MockWebServer server;
    /**
     * Each published key list is appended, so the last entry is the current one.
     */
    private final List<Object> published = new ArrayList<>();
    private final List<MapDataCacheLoader.Error> failures = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // The repository reaches the server through this property.
        System.setProperty("sdk.sipsUrl", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("sdk.sipsUrl");
        server.shutdown();
    }

    private MapRepositoryImpl repository(boolean online) {
        // The online flag is fixed for the repository's lifetime. The store uses the temporary
        // folder's root, which repositories within one test share.
        MapRepositoryImpl repository = new MapRepositoryImpl("access-token", KEYS, () -> online, new MapDataStore(folder.getRoot()), NOW);
        // Subscribing before any reload catches the first emissions.
        repository.getKeysChanged().subscribe(published::add);
        repository.getFailures().subscribe(failures::add);
        return repository;
    }

    private void serveMap() throws Exception {
        // The pointer info lists both a .sln and a .slrt1 URL, and only one file response is
        // queued.
        server.enqueue(new MockResponse().setBody("{\"mapId\":\"small-building\",\"mapVersionId\":\"small-building-1\",\"fileUrls\":[\""
            + server.url("/files/building.sln") + "\",\"" + server.url("/files/building.slrt1") + "\"]}"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(Files.readAllBytes(new File(MAP, "building.slrt1").toPath()))));
    }

    /** A key without a file is downloaded once; a reload keeps the stored file, a forced one downloads again. */
    @Test
    public void downloadsTheFileOfEachKeyThroughItsPointerInfo() throws Exception {
        MapRepositoryImpl repository = repository(true);
        serveMap();

        repository.reload(false);
        assertEquals("/api/v1/map-keys/small-building/map-key-pointer-info", server.takeRequest().getPath());
        // Only the .slrt1 URL is requested.
        assertEquals("/files/building.slrt1", server.takeRequest().getPath());
        assertEquals("small-building.slrt1", repository.getCacheFile("small-building").getName());
        assertEquals(KEYS, published.get(published.size() - 1));

        repository.reload(false);
        // An unforced reload finds the stored file and sends no request, so the count stays at 2.
        assertEquals(2, server.getRequestCount());
        serveMap();
        repository.reload(true);
        // A forced reload repeats both the pointer-info request and the download.
        assertEquals(4, server.getRequestCount());
        assertTrue(failures.isEmpty());
    }

    /** Offline, a key without a file is reported as no connection; a refused pointer info as a failure. */
    @Test
    public void reportsAKeyThatCanNotBeDownloaded() {
        // Offline with no stored file, the key is reported without any request reaching the
        // server.
        repository(false).reload(false);
        server.enqueue(new MockResponse().setResponseCode(404));
        repository(true).reload(false);

        assertEquals(2, failures.size());
        assertTrue(failures.get(0) instanceof MapDataCacheLoader.Error.NoInternetConnection);
        assertTrue(failures.get(1) instanceof MapDataCacheLoader.Error.Failed);
        // With neither key downloaded, the last published key list is empty.
        assertEquals(Collections.emptyList(), published.get(published.size() - 1));
    }

    /** A scan heard of one beacon. */
    private static AndroidBleScan scanOf(String beaconId) {
        // Only the beacon identifier differs between scans; every other field is fixed.
        Measurement measurement = new Measurement() {
            public long getTimeNanos() { return 0L; }
            public double getTimeSeconds() { return 0.0; }
            public BeaconType getOrigin() { return BeaconType.BLE_IBEACON; }
            public TxPowerLevel getType() { return TxPowerLevel.UNDEFINED; }
            public boolean isValid() { return true; }
            public BeaconIdentifier getPoint() { return BeaconIdentifier.parse(beaconId); }
            public double getConfidence() { return -60.0; }
        };
        return new AndroidBleScan(0L, Collections.<Object>singletonList(measurement), Collections.emptyList());
    }

    /** Each keys change loads the keys' maps: one that can't load is reported by its key; a scan selects the map that knows its beacon, once. */
    @Test
    public void theHolderSelectsTheMapThatKnowsTheScansBeacons() throws Exception {
        GrayLogger logger = new GrayLogger(message -> { }, "test", Collections.<String, String>emptyMap());
        // A separate maps folder keeps this store apart from the temporary folder's other files.
        MapDataStore store = new MapDataStore(folder.newFolder("maps"));
        MapDataCache cache = new MapDataCache(store, logger);
        MapDataHolder holder = new MapDataHolder(new MapDataSourceImpl(cache, new MapLoaderDispatcher(logger)), DataLoggerAndroid.getInstance());
        List<String> unloadable = new ArrayList<>();
        List<MapDataSelector.Selection<String>> selections = new ArrayList<>();
        holder.observeLoadFailures().subscribe(unloadable::add);
        holder.observeMapData().subscribe(selections::add);

        File broken = folder.newFile("broken.slrt1");
        // The bytes begin like a zip but stop after five bytes, so loading this key fails.
        Files.write(broken.toPath(), new byte[] {'P', 'K', 3, 4, 0});
        cache.store("broken", broken);

        File downloaded = folder.newFile("building.slrt1");
        // REPLACE_EXISTING is needed because newFile already created the empty target.
        Files.copy(new File(MAP, "building.slrt1").toPath(), downloaded.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        cache.store("small-building", downloaded);
        holder.select(scanOf("0009_0001_5a4bcfce-174e-4bac-a814-092e77f6b7e5"));
        // No stored map knows this beacon, so no selection is emitted.
        assertTrue(selections.isEmpty());
        holder.select(scanOf("0001_0001_5a4bcfce-174e-4bac-a814-092e77f6b7e5"));
        // A further scan adds no selection, because the map is selected only once.
        holder.select(scanOf("0002_0001_5a4bcfce-174e-4bac-a814-092e77f6b7e5"));

        // The broken key is reported twice over the steps above, always by its key and never by
        // its file.
        assertEquals(Collections.nCopies(2, "broken"), unloadable);
        assertEquals(1, selections.size());
        assertEquals("small-building", selections.get(0).getKey());
        assertEquals("small-building-1", selections.get(0).getMapData().getMapInfo().getMapVersionId());
    }
}
