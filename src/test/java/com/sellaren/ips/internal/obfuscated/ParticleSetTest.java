/*
 * Tests on particle sets built by the basic resampler, with a stub mover, weighting and weighter,
 * so only the set's own logic acts. They cover drawing a set again by weight, the effective-size
 * test with its countdown, replacing a share of a set by weighted candidates, and the weighted
 * estimate of a heading-bias set built by the network resampler.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ParticleSetTest {
    private final NavFilterSettings settings = TestSettings.of(NavFilterSettings.class, "getMinEffectiveNumber", 0.5, "getResampleInterval", 10,
            "getResidualMethod", RadioResidualMethod.RELATIVE);
    private final BasicParticleResampler builder = new BasicParticleResampler(settings, TestSettings.of(NetPositionMover.class),
            TestSettings.of(ParticleWeighting.class), TestSettings.of(ParticleWeighter.class));

    private ParticleSet fourPoints() {
        List<GridPoint> grid = Arrays.asList(new GridPoint(new LinkId(1), 1), new GridPoint(new LinkId(1), 2),
                new GridPoint(new LinkId(2), 3), new GridPoint(new LinkId(2), 4));
        return builder.create(grid, new NoOpStateHandler());
    }

    @Test
    public void resamplingKeepsTheCountAndFavoursHeavyParticles() {
        ParticleSet set = fourPoints();
        // After resampling, all four weights are reset to 1 / 4. With 0.97 of the weight, the
        // first particle should fill at least three of the four places, which also makes link 1
        // dominant.
        set.setWeights(new double[]{0.97, 0.01, 0.01, 0.01});
        set.resample();
        assertEquals(4, set.size2());
        int onHeavy = 0;
        for (Particle particle : set.getParticles()) {
            assertEquals(0.25, particle.getWeight(), 1e-12);
            if (particle.getNetPosition().equals(new GridPoint(new LinkId(1), 1))) onHeavy++;
        }
        assertTrue(onHeavy >= 3);
        assertEquals(new LinkId(1), set.getDominantLink());
        // The copies are separate particles: moving one leaves the others.
        set.getParticle(0).getNetPosition().setDistance(5);
        assertEquals(1.0, set.getParticle(1).getNetPosition().getDistance(), 0.0);
    }

    @Test
    public void aFairlyEvenSetIsDrawnAgainOnlyWhenTheCountdownRunsOut() {
        // With an interval of 1, the countdown runs out on the second resample call.
        NavFilterSettings everySecondCall = TestSettings.of(NavFilterSettings.class, "getMinEffectiveNumber", 0.5, "getResampleInterval", 1,
                "getResidualMethod", RadioResidualMethod.RELATIVE);
        ParticleSet set = new BasicParticleResampler(everySecondCall, TestSettings.of(NetPositionMover.class),
                TestSettings.of(ParticleWeighting.class), TestSettings.of(ParticleWeighter.class))
                .create(Arrays.asList(new GridPoint(new LinkId(1), 1), new GridPoint(new LinkId(1), 2)), new NoOpStateHandler());
        set.setWeights(new double[]{0.6, 0.4});
        set.resample();
        // An effective size of 1.92 is not below half of 2: the weights stay.
        assertEquals(0.6, set.getParticle(0).getWeight(), 1e-12);
        // The countdown has run out, so the set is drawn again despite its even weights and both
        // weights become 1 / 2.
        set.resample();
        assertEquals(0.5, set.getParticle(0).getWeight(), 1e-12);
    }

    @Test
    public void aShareOfTheSetIsReplacedByCandidatesDrawnByWeight() {
        List<GridPoint> old = new ArrayList<>();
        List<Positioned> candidates = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            old.add(new GridPoint(new LinkId(1), i));
            GridPoint candidate = new GridPoint(new LinkId(i < 5 ? 2 : 3), i);
            candidates.add(() -> candidate);
        }
        // A share of 0.3 of 10 particles means 3 are replaced by candidates drawn by weight. Only
        // the first five candidates, on link 2, have weight, so none of the link 3 candidates can
        // be drawn: 7 stay on link 1 and 3 land on link 2.
        ParticleSet merged = builder.create(builder.create(old, new NoOpStateHandler()), candidates,
                new double[]{1, 1, 1, 1, 1, 0, 0, 0, 0, 0}, 10, 0.3, new NoOpStateHandler());
        int onOld = 0;
        int drawn = 0;
        for (Particle particle : merged.getParticles()) {
            LinkId link = particle.getNetPosition().getLinkId();
            if (link.equals(new LinkId(1))) onOld++;
            if (link.equals(new LinkId(2))) drawn++;
        }
        assertEquals(10, merged.size2());
        assertEquals(7, onOld);
        assertEquals(3, drawn);
    }

    @Test
    public void aHeadingBiasSetEstimatesItsWeightedBias() {
        double[] biases = {0.1, 0.3};
        int[] drawn = {0};
        NetworkParticleResampler headingBiasBuilder = new NetworkParticleResampler(settings, TestSettings.of(NetPositionMover.class),
                TestSettings.of(ParticleWeighting.class), TestSettings.of(ParticleWeighter.class), new NetworkMap(new ArrayList<NetworkLink>()));
        // The supplier hands out 0.1 and then 0.3, one per particle in order, through the counter
        // held in a one-element array.
        ParticleSet set = headingBiasBuilder.create(Arrays.asList(new GridPoint(new LinkId(1), 1), new GridPoint(new LinkId(1), 2)),
                () -> biases[drawn[0]++]);
        set.setWeights(new double[]{0.75, 0.25});
        // Mean 0.75·0.1 + 0.25·0.3 = 0.15. Variance 0.75·0.05² + 0.25·0.15² = 0.001875 + 0.005625
        // = 0.0075.
        assertEquals(0.15, set.getEstimate().getMean(), 1e-12);
        assertEquals(Math.sqrt(0.0075), set.getEstimate().getStdDev(), 1e-12);
    }
}
