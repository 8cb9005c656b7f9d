package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class MapLoaderTest {
    private static final File MAP = new File("stubs/sdk-server/map/small-building");
    private static final BeaconIdentifier FIRST = BeaconIdentifier.parse("0001_0001_5a4bcfce-174e-4bac-a814-092e77f6b7e5");
    private static final BeaconIdentifier THIRD = BeaconIdentifier.parse("0003_0001_5a4bcfce-174e-4bac-a814-092e77f6b7e5");

    @Test
    public void slrAndSlrt1GiveTheSameLevels() throws Exception {
        BuildingMap slr = BuildingMap.parse(new File(MAP, "building.slr"));
        assertTrue(slr.hasRadioMap());
        RadioMapFileReader reader = new RadioMapFileReader(new File(MAP, "building.slrt1"));
        CachedRadioModel model = new CachedRadioModel(reader);
        assertEquals("small-building", reader.getBuildingMap().getMapInfo().getMapId());
        assertEquals(slr.getRadioMap().getLinkIds(), model.getLinkIds());
        GridPoint onStairs = new GridPoint(new LinkId(3), 3.0);
        List<BeaconIdentifier> radios = Arrays.asList(FIRST, THIRD);
        Map<BeaconIdentifier, Double> json = slr.getRadioMap().likelihoodsFor(onStairs, radios, false);
        Map<BeaconIdentifier, Double> zip = model.likelihoodsFor(onStairs, radios, false);
        assertEquals(json.get(FIRST), zip.get(FIRST), 1e-9);
        assertEquals(json.get(THIRD), zip.get(THIRD), 1e-9);
        assertTrue(zip.get(THIRD) > zip.get(FIRST));
        assertFalse(model.linksForRadios(Arrays.asList(THIRD), -60.0).contains(new LinkId(1)));
    }
}
