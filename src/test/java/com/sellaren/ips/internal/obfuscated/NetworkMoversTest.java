package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.util.Collections;
import org.junit.BeforeClass;
import org.junit.Test;

public class NetworkMoversTest {
    private static NetworkMap map;

    /** The small building's network, read from its map file: link 5 on the upper floor is restricted. */
    @BeforeClass
    public static void loadMap() throws Exception {
        MapLoaderDispatcher loader = new MapLoaderDispatcher(new GrayLogger(message -> { }, "test",
                Collections.<String, String>emptyMap()));
        map = loader.load(new File("stubs/sdk-server/map/small-building/building.slr")).getMapData()
                .getMap(new Identifier("small-building")).getBuildingMap().getNetworkMap();
    }

    private static NavFilterSettings settings(boolean restrictedAllowed) {
        return TestSettings.of(NavFilterSettings.class, "allowsRestrictedLinks", restrictedAllowed,
                "getDeadEndDistanceThreshold", 2.0, "getSoftDeadEndFactor", 0.2, "getLikelihoodAmplitude", 1.0, "getLikelihoodSigma", 1.0);
    }

    /** Walking west along link 4 past its end: the mover takes link 5 only where restricted links are allowed. */
    @Test
    public void aMoverKeepsParticlesOnLinksAndOutOfRestrictedOnes() {
        GridPoint blocked = new GridPoint(new LinkId(4), 10.5);
        new ConstrainedNetworkMovement(map, settings(false)).moveAlongLink(blocked, -Math.PI / 2);
        assertEquals(new GridPoint(new LinkId(4), 10.0), blocked);

        GridPoint allowed = new GridPoint(new LinkId(4), 10.5);
        new ConstrainedNetworkMovement(map, settings(true)).moveAlongLink(allowed, -Math.PI / 2);
        assertEquals(new GridPoint(new LinkId(5), 0.5), allowed);

        // Back past link 4's start, the walk goes on down the stairs.
        GridPoint back = new GridPoint(new LinkId(4), -1.0);
        new BaseNetworkMovement(map, settings(false)).moveAlongLink(back, Math.PI);
        assertEquals(new LinkId(3), back.getLinkId());
        assertEquals(map.getLinkLength(new LinkId(3)) - 1.0, back.getDistance(), 1e-9);
    }

    @Test
    public void theNextLinkLeavesTheNodeClosestToTheHeadingAndADeadEndHasNone() throws Exception {
        NodeId stairsTop = map.getLink(new LinkId(4)).getStartNode().getNodeId();
        assertEquals(new LinkId(3), map.chooseNextLink(stairsTop, Math.PI, settings(false), false, new LinkId(4), false).getLinkId());
        // A U-turn takes the current link when it fits the heading best.
        assertEquals(new LinkId(4), map.chooseNextLink(stairsTop, -Math.PI / 2, settings(false), false, new LinkId(4), true).getLinkId());
        NodeId deadEnd = map.getLink(new LinkId(1)).getStartNode().getNodeId();
        assertThrows(LinkSelectionException.class,
                () -> map.chooseNextLink(deadEnd, 0, settings(false), false, new LinkId(1), false));
    }

    private static double weighed(ParticleWeighting weighting, int link, double distance) {
        Particle particle = new ParticleWithPosition(new GridPoint(new LinkId(link), distance), 1.0);
        weighting.weigh(particle, new Step(0.7, map.getLink(new LinkId(link)).getHeading()));
        return particle.getWeight();
    }

    @Test
    public void stepWeightingsShutRestrictedLinksAndDeadEnds() {
        // Link 5 is restricted; its dead end lies 4 m away, beyond the 2 m limit.
        assertEquals(0.0, weighed(new LinkGateWeighting(map, settings(false)), 5, 4.0), 0.0);
        assertEquals(1.0, weighed(new LinkGateWeighting(map, settings(true)), 5, 4.0), 0.0);
        assertEquals(0.0, weighed(new LinkHeadingDecayWeighting(map, settings(false)), 5, 4.0), 0.0);
        // 1 m from link 1's dead end: shut hard, or softly by 0.2 + 0.8 * 1 / 2.
        assertEquals(1e-12, weighed(new LinkGateWeighting(map, settings(false)), 1, 1.0), 0.0);
        LinkHeadingDecayWeighting soft = new LinkHeadingDecayWeighting(map, settings(false));
        assertEquals(0.6 * weighed(soft, 1, 5.0), weighed(soft, 1, 1.0), 1e-12);
    }
}
