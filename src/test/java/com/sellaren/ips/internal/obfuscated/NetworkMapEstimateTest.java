/*
 * Two tests on the small building's network, parsed from its map file: one turns three weighted
 * particles into a map position estimate, the other converts a map point to a geographic
 * coordinate and back and reads link properties. The particle set is a stub whose only answer is
 * its particle list, so the estimate depends only on the particles and the network's link
 * geometry.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

public class NetworkMapEstimateTest {
    private static final File MAP = new File("stubs/sdk-server/map/small-building/building.sln");

    @Test
    public void particlesEstimateTheirWeightedMeanOnTheirMostProbableFloor() throws Exception {
        NetworkMap networkMap = BuildingMap.parse(MAP).getNetworkMap();
        // Link 1 runs east from (0, 0) on floor 0; link 5 runs south from (0, 12) on floor 1.
        ParticleSet particles = TestSettings.of(ParticleSet.class, "getParticles", Arrays.asList(
                new ParticleWithPosition(new GridPoint(new LinkId(1), 2.0), 1.0),
                new ParticleWithPosition(new GridPoint(new LinkId(1), 6.0), 2.0),
                new ParticleWithPosition(new GridPoint(new LinkId(5), 4.0), 1.0)));

        // Weights 1, 2 and 1 sum to 4. Floor 0 holds weights 1 and 2, so its probability is 3 / 4
        // = 0.75 and it wins over floor 1.
        MapPosEst estimate = new ParticleHeadingMapper(particles, networkMap).map(new NavFilterHeadingEstimate(0.5, 0.1, 0.5));

        assertEquals(new FloorNr(0), estimate.getFloorNr());
        assertEquals(0.75, estimate.getFloorNrProbability(), 1e-9);
        // The mean runs over all three particles, the upper floor's one included: x = (1·2 + 2·6 +
        // 1·0) / 4 = 3.5 and y = (0 + 0 + 1·8) / 4 = 2, where 4 m south of (0, 12) is (0, 8).
        assertEquals((2.0 + 12.0 + 0.0) / 4, estimate.getX(), 1e-9);
        assertEquals((0.0 + 0.0 + 8.0) / 4, estimate.getY(), 1e-9);
        // The heading comes straight from the estimate's first argument, hence the zero tolerance.
        assertEquals(0.5, estimate.getHeading(), 0.0);
        // Weighted squared distances from (3.5, 2): 2.25 + 4 for the first particle, twice 6.25 +
        // 4 for the second, and 12.25 + 36 for the third, over the total weight of 4.
        double spread = (Math.pow(2 - 3.5, 2) + 4 + 2 * Math.pow(6 - 3.5, 2) + 4 * 2 + Math.pow(3.5, 2) + 36) / 4;
        assertEquals(Math.sqrt(spread), estimate.getPosStdDev(), 1e-9);
    }

    @Test
    public void aMapPositionGoesToItsCoordinateAndBackAndLinksEndingAloneAreDeadEnds() throws Exception {
        NetworkMap networkMap = BuildingMap.parse(MAP).getNetworkMap();
        XyfMetricPoint point = new XyfMetricPoint(10.0, 8.0, new FloorNr(0));
        SLCoordinate3D coordinate = networkMap.toExternal(point);
        // Only bounds are checked here; the round trip below is what must come back to within a
        // micrometre.
        assertTrue(coordinate.getLatitude() > 59.3293 && coordinate.getLongitude() > 18.0686);
        XyfMetricPoint back = networkMap.toInternal(coordinate);
        assertEquals(10.0, back.getX(), 1e-6);
        assertEquals(8.0, back.getY(), 1e-6);
        assertEquals(Arrays.asList(new FloorNr(0), new FloorNr(1)), networkMap.getFloors());

        // The corridor's first link and the upper floor's last end at a node no other link reaches.
        assertTrue(networkMap.getLink(new LinkId(1)).deadEnd);
        assertFalse(networkMap.getLink(new LinkId(3)).deadEnd);
        assertTrue(networkMap.getLink(new LinkId(5)).deadEnd);
        assertEquals(1.5, networkMap.getLink(new LinkId(2)).getDistanceAlong(new GridPoint(new LinkId(2), 6.5)), 1e-9);
    }
}
