/*
 * Weights particles on a radio map read from a stub file with a scan built from the map's own
 * levels, and checks that the weight peaks at the scanned grid point and that switched-off radio
 * settings give every position a neutral weight. The calculator takes its settings from one proxy
 * built by radioSettings, with the relative residual method in both tests.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class RadioWeightingTest {
    private static final File MAP = new File("stubs/sdk-server/map/small-building/building.slrt1");

    /**
     * One proxy implements all three settings interfaces, so the calculator reads radio, extended
     * and bias values from the same object; only the enabled flag differs between the tests.
     */
    private static Object radioSettings(boolean enabled) {
        return TestSettings.of(new Class<?>[]{RadioSettings.class, ExtendedRadioSettings.class, BiasSettings.class},
                "isEnabled", enabled, "getKernelWidth", 30.0, "getLevelNoise", 4.0, "getParseTarget", StringParseTarget.GAUSS,
                "getResidualMethod", RadioResidualMethod.RELATIVE, "getDimension", 1, "getLevelLimit", 100.0, "getTolerance", 100.0);
    }

    /**
     * Builds a measurement whose level is returned by getConfidence.
     */
    private static Measurement measured(BeaconIdentifier id, double level) {
        return TestSettings.of(Measurement.class, "getPoint", id, "getConfidence", level, "getOrigin", BeaconType.BLE_IBEACON);
    }

    @Test
    public void particlesWeightedByAScanConcentrateWhereTheLevelsFit() throws Exception {
        CachedRadioModel radioMap = new CachedRadioModel(new RadioMapFileReader(MAP));
        List<GridPoint> grid = new ArrayList<>();
        for (LinkId linkId : radioMap.getLinkIds()) {
            grid.addAll(radioMap.getGridPoints(linkId));
        }
        NavFilterSettings settings = TestSettings.of(NavFilterSettings.class, "getMinEffectiveNumber", 0.5, "getResampleInterval", 10,
                "getResidualMethod", RadioResidualMethod.RELATIVE);
        // One particle per grid point, in grid order: the final check finds the scanned point's
        // particle at grid.indexOf(here).
        ParticleSet particles = new BasicParticleResampler(settings, TestSettings.of(NetPositionMover.class),
                TestSettings.of(ParticleWeighting.class), TestSettings.of(ParticleWeighter.class)).create(grid, new NoOpStateHandler());
        GridPoint here = grid.get(grid.size() / 2);
        // The device hears every radio 4 dB weaker than the map says, as a weaker phone would.
        List<Measurement> scan = new ArrayList<>();
        Map<BeaconIdentifier, Double> levels = radioMap.likelihoodsFor(here, new ArrayList<>(radioMap.getRadioIds()), false);
        for (Map.Entry<BeaconIdentifier, Double> level : levels.entrySet()) {
            scan.add(measured(level.getKey(), level.getValue() - 4));
        }
        CategorizedRadioScan categorized = new CategorizedRadioScan(0L, Collections.<BeaconIdentifier>emptySet(),
                Collections.<Measurement>emptyList(), scan, 1, scan);

        // The calculator returns one weight per particle and the count of measurements it used.
        MeasureVector weights = new RadioLikelihoodCalculator(radioMap, (RadioSettings) radioSettings(true))
                .computeVector(categorized, particles.getParticles(), 1.0);
        particles.setWeights(weights.getWeights());

        double best = 0;
        double near = 0;
        for (Particle particle : particles.getParticles()) {
            best = Math.max(best, particle.getWeight());
            if (particle.getNetPosition().getLinkId().equals(here.getLinkId())
                    && Math.abs(particle.getNetPosition().getDistance() - here.getDistance()) <= 2.0) {
                near += particle.getWeight();
            }
        }
        // Exact equality: the relative residual removes the common 4 dB shift, so the scanned
        // point fits perfectly and holds the largest weight.
        assertEquals(best, particles.getParticle(grid.indexOf(here)).getWeight(), 0.0);
        // More than half of the weight lies within 2 m of it on its link.
        assertTrue(near > 0.5);
        // Every measurement in the scan counted.
        assertEquals(levels.size(), weights.getCount());
    }

    @Test
    public void withRadioSwitchedOffAScanWeighsEveryPositionAlike() throws Exception {
        CachedRadioModel radioMap = new CachedRadioModel(new RadioMapFileReader(MAP));
        List<GridPoint> grid = radioMap.getGridPoints(radioMap.getLinkIds().iterator().next());
        List<Positioned> positions = new ArrayList<>();
        for (GridPoint point : grid) {
            // Wraps each grid point as a Positioned, the calculator's other input type.
            positions.add(() -> point);
        }
        List<Measurement> scan = Collections.singletonList(measured(radioMap.getRadioIds().iterator().next(), -70));
        MeasureVector weights = new RadioLikelihoodCalculator(radioMap, (RadioSettings) radioSettings(false))
                .computeVector(new CategorizedRadioScan(0L, Collections.<BeaconIdentifier>emptySet(),
                        Collections.<Measurement>emptyList(), scan, 1, scan), positions, 1.0);
        // With radio off no measurement is used and every position gets weight 1.0, leaving the
        // particles as they were.
        assertEquals(0, weights.getCount());
        for (double weight : weights.getWeights()) {
            assertEquals(1.0, weight, 0.0);
        }
    }
}
