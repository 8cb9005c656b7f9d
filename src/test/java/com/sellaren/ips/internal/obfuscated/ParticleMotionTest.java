/*
 * Two hundred particles start at one point of a straight three-link network and are moved for one
 * second by a random-walk motion model through an elevator-aware mover with constrained network
 * movement. The tests check where they land: within a step of the start, on a link, carried across
 * a node onto the next link with the distance counted from that link's drawn start, and held at
 * zero at a dead end. Because the steps are random, the counts are checked only against loose
 * bounds.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ParticleMotionTest {
    /**
     * Every node lies on floor 0 at y = 0 and z = 0, so a position's x alone places it along the
     * row.
     */
    private static NetworkNode node(int id, double x) {
        return new NetworkNode(new NodeId(id), new XyzfMetricPoint(x, 0, 0, new FloorNr(0)));
    }

    // Three links in a row along x: 0 to 10, 10 to 20, and the third drawn from 30 back to 20.
    private final NetworkMap map = new NetworkMap(Arrays.asList(
            new NetworkLink(new LinkId(1), node(1, 0), node(2, 10), LinkType.STANDARD, 10, 2, 0),
            new NetworkLink(new LinkId(2), node(2, 10), node(3, 20), LinkType.STANDARD, 10, 2, 0),
            new NetworkLink(new LinkId(3), node(4, 30), node(3, 20), LinkType.STANDARD, 10, 2, 0)));
    /**
     * A step length scale of 1.0 is what keeps each one-second move within 1 m, as the assertions
     * require.
     */
    private final NavFilterSettings settings = TestSettings.of(NavFilterSettings.class,
            "getMinEffectiveNumber", 0.5, "getResampleInterval", 10, "getStepLengthScale", 1.0, "getResidualMethod", RadioResidualMethod.RELATIVE);

    /**
     * The weighting and the weighter are stubs, so only the mover changes positions; the time
     * difference is one second in nanoseconds.
     */
    private ParticleSet movedOneSecond(int link, double distance) {
        NetPositionMover mover = new ElevatorAwareMover(map, settings, new RandomWalkMotionModel(settings),
                new ConstrainedNetworkMovement(map, settings));
        BasicParticleResampler builder = new BasicParticleResampler(settings, mover,
                TestSettings.of(ParticleWeighting.class), TestSettings.of(ParticleWeighter.class));
        List<GridPoint> start = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            start.add(new GridPoint(new LinkId(link), distance));
        }
        ParticleSet set = builder.create(start, new NoOpStateHandler());
        set.applyMotion(new RadioTimeDiff(1_000_000_000L));
        return set;
    }

    @Test
    public void aMotionModelMovesParticlesAlongLinksAndOnAcrossNodes() {
        ParticleSet set = movedOneSecond(1, 9.8);

        int crossed = 0;
        for (Particle particle : set.getParticles()) {
            GridPoint position = particle.getNetPosition();
            double x = map.netPosToMetricPoint(position).getX();
            // A step of length 1 in a random direction: at most 1 m along the row, on a link.
            assertTrue(Math.abs(x - 9.8) <= 1.0 + 1e-9);
            assertTrue(position.getDistance() >= 0 && position.getDistance() <= 10);
            if (position.getLinkId().equals(new LinkId(2))) {
                crossed++;
                // Link 2 starts at x = 10, so a particle at x = 10.6 sits 0.6 m along it.
                assertEquals(x - 10, position.getDistance(), 1e-9);
            }
        }
        // From 0.2 m short of the node only some random directions reach past it, so some but not
        // all of the 200 particles must cross.
        assertTrue(crossed > 20 && crossed < 200);
    }

    @Test
    public void aLinkDrawnTheOtherWayIsWalkedBackwardsAndADeadEndStopsTheWalk() {
        for (Particle particle : movedOneSecond(2, 9.8).getParticles()) {
            double x = map.netPosToMetricPoint(particle.getNetPosition()).getX();
            assertTrue(Math.abs(x - 19.8) <= 1.0 + 1e-9);
            if (particle.getNetPosition().getLinkId().equals(new LinkId(3))) {
                // Link 3 is drawn from x = 30, so x = 20.5 lies 9.5 m along it.
                assertEquals(30 - x, particle.getNetPosition().getDistance(), 1e-9);
            }
        }
        int stopped = 0;
        for (Particle particle : movedOneSecond(1, 0.2).getParticles()) {
            assertTrue(particle.getNetPosition().getDistance() >= 0);
            if (particle.getNetPosition().getDistance() == 0) stopped++;
        }
        // Link 1 starts at a dead end 0.2 m away, so steps heading back that way must stop at
        // distance 0 rather than go negative.
        assertTrue(stopped > 20);
    }
}
