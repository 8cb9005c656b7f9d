/*
 * Loads the small-building map files through MapLoaderDispatcher and checks what comes out. The
 * .slr and .slrt1 forms must load into the same base map with matching radio levels. Damaged input
 * must be refused: a wrong object version, an .slr without a radio map, a truncated zip, an
 * oversized link, or an unknown extension. Log messages are collected in a list, so tests can
 * check which error step was logged, and that a good load logs nothing.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MapLoaderTest {
    private static final File MAP = new File("stubs/sdk-server/map/small-building");
    /**
     * FIRST and THIRD share this suffix and differ only in their leading part.
     */
    private static final String UUID = "_0001_5a4bcfce-174e-4bac-a814-092e77f6b7e5";
    private static final BeaconIdentifier FIRST = BeaconIdentifier.parse("0001" + UUID);
    private static final BeaconIdentifier THIRD = BeaconIdentifier.parse("0003" + UUID);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Collects every GelfMessage the loader logs; the first entry's "step" string names the error.
     */
    private final List<GelfMessage> logged = new ArrayList<>();
    private MapLoaderDispatcher loader;

    @Before
    public void setUp() {
        loader = new MapLoaderDispatcher(new GrayLogger(logged::add, "test", Collections.<String, String>emptyMap()));
    }

    private PositioningMapData baseMap(File mapFile) throws Exception {
        MapCollection collection = loader.load(mapFile).getMapData();
        // The base layer must hold exactly the one small-building key.
        Map<Identifier, PositioningMapData> base = collection.getLayer(LocationLayerType.BASE);
        assertEquals(Collections.singleton(new Identifier("small-building")), base.keySet());
        return collection.getMap(new Identifier("small-building"));
    }

    /** The small map's slr and slrt1 files load into the same base map with the same radio levels. */
    @Test
    public void loadsTheSmallMapWithItsRadioMap() throws Exception {
        PositioningMapData slr = baseMap(new File(MAP, "building.slr"));
        PositioningMapData slrt1 = baseMap(new File(MAP, "building.slrt1"));
        assertEquals("small-building-1", slrt1.getMapInfo().getMapVersionId());
        assertEquals(LinkType.STAIRS, slr.getBuildingMap().getNetworkMap().getLinkType(new LinkId(3)));
        // metric2LongLat turns the metric point (10, 12) into longitude and latitude relative to
        // this base, on floor 1, giving the expected zone sample for link 3 at 4.0.
        GeoCoordinate2D base = new GeoCoordinate2D(59.3293, 18.0686);
        assertEquals(new ZoneSample(new SLCoordinate3D(GeoRef.metric2LongLat(new XyMetricPoint(10, 12), base), new FloorNr(1))),
                slrt1.toZoneSample(new GridPoint(new LinkId(3), 4.0)));
        // Both formats must yield the same set of radio-map links before their levels are
        // compared.
        assertEquals(slr.getRadioMap().getLinkIds(), slrt1.getRadioMap().getLinkIds());
        GridPoint onStairs = new GridPoint(new LinkId(3), 3.0);
        List<BeaconIdentifier> radios = Arrays.asList(FIRST, THIRD);
        Map<BeaconIdentifier, Double> json = slr.getRadioMap().likelihoodsFor(onStairs, radios, false);
        Map<BeaconIdentifier, Double> zip = slrt1.getRadioMap().likelihoodsFor(onStairs, radios, false);
        // A tolerance of 1e-9 allows for any rounding difference between the JSON and zip
        // encodings.
        assertEquals(json.get(FIRST), zip.get(FIRST), 1e-9);
        assertEquals(json.get(THIRD), zip.get(THIRD), 1e-9);
        // On the stairs, THIRD is more likely than FIRST in this map.
        assertTrue(zip.get(THIRD) > zip.get(FIRST));
        // With a -60.0 noise floor, link 1 is filtered out of THIRD's links.
        assertFalse(slrt1.getRadioMap().linksForRadios(Collections.singletonList(THIRD), -60.0).contains(new LinkId(1)));
        // The noise floor filters what is returned, not the radio's own links.
        assertTrue(slrt1.getRadioMap().linksForRadios(Collections.singletonList(THIRD), null).contains(new LinkId(1)));
        // The slrt1 radio map lists 4 radio ids.
        assertEquals(4, loader.loadRadioMap(new File(MAP, "building.slrt1")).getRadioIds().getRadioIds().size());
        // A successful load logs nothing.
        assertTrue(logged.isEmpty());
    }

    private File write(String name, String text) throws Exception {
        File file = new File(folder.getRoot(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void aMapOfAnotherVersionIsRefusedAndLogged() throws Exception {
        String slr = new String(Files.readAllBytes(new File(MAP, "building.slr").toPath()), StandardCharsets.UTF_8);
        // Only the version string changes, so the refusal comes from the version check alone.
        File wrongVersion = write("building.slr", slr.replace("\"4.0.0\"", "\"4.1.0\""));
        MapLoadException e = assertThrows(MapLoadException.class, () -> loader.load(wrongVersion));
        assertEquals("wrong objectVersion", e.getCause().getMessage());
        // The failure is logged, and its step is the error code's name.
        assertEquals(ErrorCode.BUILDING_MAP_LOADER__ERROR_WHILE_LOADING_MAP_FILE.name(), logged.get(0).additionalStrings.get("step"));
        // The same version written without its last zero part is accepted.
        loader.load(write("building.slr", slr.replace("\"4.0.0\"", "\"4.0\"")));
    }

    @Test
    public void anSlrWithoutItsRadioMapIsRefused() throws Exception {
        File sln = new File(MAP, "building.sln");
        // An .sln file is allowed to lack a radio map.
        assertFalse(loader.loadMap(sln).getBuildingMap().hasRadioMap());
        // The same .sln content under an .slr name is refused, so the extension decides whether a
        // radio map is required.
        File slr = write("building.slr", new String(Files.readAllBytes(sln.toPath()), StandardCharsets.UTF_8));
        assertThrows(MapLoadException.class, () -> loader.loadMap(slr));
        assertEquals(ErrorCode.BUILDING_MAP_LOADER__FAILED_TO_LOAD_RADIO_MAP_FROM_SLR.name(), logged.get(0).additionalStrings.get("step"));
    }

    @Test
    public void aTruncatedZipIsRefused() throws Exception {
        byte[] zip = Files.readAllBytes(new File(MAP, "building.slrt1").toPath());
        File truncated = new File(folder.getRoot(), "building.slrt1");
        // Half of the zip's bytes, which cuts off its end.
        Files.write(truncated.toPath(), Arrays.copyOf(zip, zip.length / 2));
        // A truncated zip surfaces as an UncheckedIOException wrapping ZipException, not as a
        // MapLoadException.
        UncheckedIOException e = assertThrows(UncheckedIOException.class, () -> loader.load(truncated));
        assertTrue(e.getCause() instanceof ZipException);
    }

    /** A link with more than 10,000 fields stops the parse. */
    @Test
    public void anOversizedLinkIsRefused() throws Exception {
        // Three real fields plus the 10,000 added below make 10,003 fields in one link.
        StringBuilder link = new StringBuilder("{\"id\":1,\"n\":1,\"di\":1.0");
        for (int i = 0; i < 10000; i++) {
            link.append(",\"x").append(i).append("\":0");
        }
        // A minimal mapInfo, so the parse reaches the oversized radio link.
        File oversized = write("building.sln", "{\"mapInfo\":{\"name\":\"n\",\"dataDate\":\"d\",\"venueId\":\"v\",\"mapId\":\"m\","
                + "\"mapVersionId\":\"1\"},\"radioLinks\":[" + link + "}]}");
        MapLoadException e = assertThrows(MapLoadException.class, () -> loader.load(oversized));
        assertTrue(e.getCause() instanceof IterationLimitException);
    }

    @Test
    public void aFileOfNoMapTypeIsRefused() throws Exception {
        File text = write("building.txt", "{}");
        // The .txt extension is refused with IllegalArgumentException, whatever the content.
        assertThrows(IllegalArgumentException.class, () -> loader.load(text));
    }
}
