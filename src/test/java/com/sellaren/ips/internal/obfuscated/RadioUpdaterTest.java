/*
 * Loads the small-building map from its stub file and drives the radio updaters and filter
 * factories over it with synthetic scans, checking update states and where the particle weight
 * ends up. Scans built by scanAt carry exactly the levels the map predicts at a position, so a
 * correct update gathers weight there, as measured by shareNear. The settings' isEnabled returns
 * the radioLikelihoodOn field at each call, and the static known-beacon list of
 * ProximityLikelihoodComputer is cleared around every test because it outlives test instances.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RadioUpdaterTest {
    private static final long SECOND = 1_000_000_000L;
    private NetworkMap networkMap;
    private RadioMapSource radioMap;
    private final DeviceConfiguration device = new DeviceConfiguration(DeviceOs.ANDROID, true, false, true, false);
    private RadioNetworkMapView view;
    private RadioSettings2 settings;
    /**
     * Only the proximity test sets this to false, after setUp has already built the view and
     * builder.
     */
    private boolean radioLikelihoodOn = true;
    private ParticleSetBuilder builder;

    @Before
    public void setUp() throws Exception {
        PositioningMapData map = new MapLoaderDispatcher(new GrayLogger(message -> { }, "test",
                Collections.<String, String>emptyMap())).load(new File("stubs/sdk-server/map/small-building/building.slr"))
                .getMapData().getMap(new Identifier("small-building"));
        networkMap = map.getBuildingMap().getNetworkMap();
        radioMap = map.getRadioMap();
        settings = new RadioSettings2() {
            @Override
            public boolean isEnabled() {
                return radioLikelihoodOn;
            }
        };
        // The view over the map's radio network, as the radio filter factories build it.
        view = RadioNetworkMapFactory.create(new RadioNetworkImpl(networkMap, map.getRadioMap()), DeviceOs.ANDROID,
                settings.isUseIbeaconScans());
        builder = new BasicParticleResampler(settings, TestSettings.of(NetPositionMover.class),
                TestSettings.of(ParticleWeighting.class), TestSettings.of(ParticleWeighter.class));
        // Static list, so beacons one test registers would otherwise reach the next.
        ProximityLikelihoodComputer.getKnownBeacons().clear();
    }

    @After
    public void tearDown() {
        ProximityLikelihoodComputer.getKnownBeacons().clear();
    }

    /**
     * Spreads the configured particle count over every point of the view with equal weights,
     * 1/size each, as the scan test checks.
     */
    private ParticleSet spreadParticles() {
        return builder.create(view.getAllPoints(), settings.getParticleCount(), new NoOpStateHandler());
    }

    private ParticleFilterEngine engine(ParticleSet particles) {
        // Wires the general engine with no radio impact, the factory's scan filter for these
        // settings and a likelihood calculator over the same view.
        return new ParticleFilterEngine(particles, builder, view, new NoRadioImpactComputer(),
                ScanFilterFactory.instance.createFilter(settings), settings, new RadioLikelihoodCalculator(view, settings), null, networkMap);
    }

    /** A scan hearing every beacon as the radio map has it at the position. */
    private Scan scanAt(GridPoint position, long timeNanos) {
        List<Measurement> measurements = new ArrayList<>();
        // Every radio in the view is asked for, so the scan hears all of them.
        for (Map.Entry<BeaconIdentifier, Double> level : view.likelihoodsFor(position, new ArrayList<>(view.getRadioIds()), false).entrySet()) {
            measurements.add(TestSettings.of(Measurement.class, "getPoint", level.getKey(), "getConfidence", level.getValue(),
                    "getOrigin", BeaconType.BLE_IBEACON, "getTimeNanos", timeNanos, "isValid", true));
        }
        // getTime adds the nanosecond time, cut to milliseconds by dividing by 1_000_000, to a
        // fixed epoch-millisecond base.
        return TestSettings.of(Scan.class, "getSourceType", SourceType.BLE, "getMeasurements", measurements,
                "getTimeNanos", timeNanos, "getTime", 1_700_000_000_000L + timeNanos / 1_000_000);
    }

    /**
     * Share of the total weight held by particles on the position's link no more than metres along
     * it from the position; 0 metres counts only particles exactly there. Dividing by the total
     * keeps the share between 0 and 1 even when weights are not normalised.
     */
    private static double shareNear(ParticleSet particles, GridPoint position, double metres) {
        double near = 0;
        double total = 0;
        for (Particle particle : particles.getParticles()) {
            total += particle.getWeight();
            if (particle.getNetPosition().getLinkId().equals(position.getLinkId())
                    && Math.abs(particle.getNetPosition().getDistance() - position.getDistance()) <= metres) {
                near += particle.getWeight();
            }
        }
        return near / total;
    }

    @Test
    public void aBeaconScanGathersTheParticlesWhereTheMapHasItsLevels() {
        FilterComponents filter = new DefaultRadioFilterFactory(networkMap, radioMap, settings, device, null).build();
        ParticleSet particles = filter.getParticleSet();
        GridPoint here = new GridPoint(new LinkId(2), 6.0);
        // Before any scan the particles are spread over the whole map, so under 20% of the weight
        // lies within 2 m.
        assertTrue(shareNear(particles, here, 2.0) < 0.2);

        // The first scan after build reinitialises globally, and the respawned set keeps the
        // configured particle count.
        UpdateResult result = filter.getRadioUpdater().update(scanAt(here, SECOND));

        assertEquals(UpdateState.GLOBAL_REINIT, result.getUpdateState());
        assertEquals(settings.getParticleCount(), particles.size2());
        // The levels fit best at the scanned position and fall off slowly around it.
        assertTrue(shareNear(particles, here, 0.0) > shareNear(particles, new GridPoint(new LinkId(2), 4.0), 0.0));
        assertTrue(shareNear(particles, here, 2.0) > 0.25);
    }

    /** The reinit prior, the last location before a new map, weighs grid points the more the nearer they lie to it. */
    @Test
    public void theReinitPriorWeighsGridPointsNearItsLocationHigher() {
        GridPoint here = new GridPoint(new LinkId(2), 6.0);
        // Converts the grid point to its metric point and then to the map's external coordinates,
        // so the prior's location lies exactly on the first grid point.
        SLCoordinate3D at = networkMap.toExternal(networkMap.netPosToMetricPoint(here).toXyfPoint());
        ReinitPrior prior = new ReinitPrior(100.0, new LocationEstimate(at, 1.0, TestSettings.of(LocationSource2.class)), null);
        // The three points sit at 6, 4 and 2 m on link 2, so 0, 2 and 4 m along the link from the
        // prior's location.
        double[] weights = new ReinitPriorWrapperImpl(prior, networkMap, settings).computeWeights(101.0,
                Arrays.asList(here, new GridPoint(new LinkId(2), 4.0), new GridPoint(new LinkId(2), 2.0)));
        // The weights array is the failure message, so a failing run shows all three values.
        assertTrue(Arrays.toString(weights), weights[0] > weights[1] && weights[1] > weights[2]);
    }

    @Test
    public void eachRadioFilterFactoryBuildsItsUpdaterAndWithoutARadioMapAStub() {
        // The network-aware factory wires in a ProximityAwareUpdater.
        assertTrue(new NetworkAwareRadioFilterFactory(networkMap, radioMap, settings, device, null).build().getRadioUpdater()
                instanceof ProximityAwareUpdater);
        // This factory fails already in its constructor with these arguments, with a
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> new ReinitPriorRadioFilterFactory(networkMap, radioMap, settings, device, null));
        // Without a radio map the default factory falls back to a stub updater that reports not
        // ready.
        RadioUpdater stub = new DefaultRadioFilterFactory(networkMap, null, settings, device, null).build().getRadioUpdater();
        assertTrue(stub instanceof StubRadioUpdater);
        assertFalse(stub.isReady());
    }

    private Scan scanOf(SourceType type, BeaconIdentifier id, double level) {
        List<Measurement> measurements = Collections.singletonList(TestSettings.of(Measurement.class, "getPoint", id,
                "getConfidence", level, "getOrigin", BeaconType.BLE_IBEACON, "getTimeNanos", SECOND, "isValid", true));
        return TestSettings.of(Scan.class, "getSourceType", type, "getMeasurements", measurements, "getTimeNanos", SECOND);
    }

    @Test
    public void scansTheMapCannotUseLeaveTheParticlesAndAFittingScanUpdatesThemInPlace() {
        ParticleSet particles = spreadParticles();
        ParticleFilterEngine engine = engine(particles);
        LocationState state = TestSettings.of(LocationState.class);
        // A beacon the map knows, so the Wi-Fi scan below is refused only for its source type.
        BeaconIdentifier inMap = view.getRadioIds().iterator().next();
        assertEquals(UpdateState.NO_UPDATE_RADIO_TYPE_NOT_IN_MAP, engine.update(scanOf(SourceType.WIFI, inMap, -60), state).getUpdateState());
        // A BLE scan of a beacon the map lacks is refused for having no usable radio.
        assertEquals(UpdateState.NO_UPDATE_NO_RADIO, engine.update(scanOf(SourceType.BLE,
                BeaconIdentifier.parse("0009_0001_5a4bcfce-174e-4bac-a814-092e77f6b7e5"), -60), state).getUpdateState());
        // Neither refused scan touched the weights, which still equal 1/size.
        assertEquals(1.0 / particles.size2(), particles.getParticle(0).getWeight(), 1e-12);

        GridPoint here = new GridPoint(new LinkId(4), 4.0);
        UpdateResult result = engine.update(scanAt(here, 2 * SECOND), state);
        assertEquals(UpdateState.STANDARD_UPDATE, result.getUpdateState());
        assertTrue(shareNear(particles, here, 2.0) > 0.25);
    }

    @Test
    public void theProximityUpdaterWeighsParticlesByTheirDistanceToAHeardKnownBeacon() {
        // With the radio likelihood off, the standard update leaves the particles evenly weighted.
        radioLikelihoodOn = false;
        BeaconIdentifier heard = view.getRadioIds().iterator().next();
        XyfMetricPoint at = new XyfMetricPoint(10.0, 8.0, new FloorNr(0));
        // Registers the heard beacon at x 10, y 8 on floor 0.
        ProximityLikelihoodComputer.getKnownBeacons().add(new BeaconInfo(heard, at));
        ParticleSet particles = spreadParticles();
        ProximityAwareUpdater updater = new ProximityAwareUpdater(particles, builder, view, new NoRadioImpactComputer(),
                ScanFilterFactory.instance.createFilter(settings), settings, new ProximityLikelihoodComputer(networkMap), null, networkMap);

        updater.update(scanOf(SourceType.BLE, heard, -50), TestSettings.of(LocationState.class));

        // Particles upstairs keep the neutral factor; those on the beacon's floor take its likelihood at their distance.
        Double upstairs = null;
        for (Particle particle : particles.getParticles()) {
            XyfMetricPoint point = networkMap.netPosToMetricPoint(particle.getNetPosition()).toXyfPoint();
            if (point.getFloorNr().equals(new FloorNr(1))) {
                // The first floor-1 weight found becomes the reference every other floor-1
                // particle must match.
                upstairs = upstairs == null ? particle.getWeight() : upstairs;
                assertEquals(upstairs, particle.getWeight(), 1e-12);
            }
        }
        for (Particle particle : particles.getParticles()) {
            XyfMetricPoint point = networkMap.netPosToMetricPoint(particle.getNetPosition()).toXyfPoint();
            if (point.getFloorNr().equals(new FloorNr(0))) {
                // On floor 0 each weight is the proximity likelihood at the particle's distance
                // from the beacon at level -50, times the floor-1 weight, so floor 1 acts as a
                // factor of 1.
                assertEquals(ProximityLikelihoodComputer.Companion.likelihood(point.distanceTo(at), -50) * upstairs,
                        particle.getWeight(), 1e-12);
            }
        }
    }

    @Test
    public void theReinitPriorUpdaterWeighsAFittingScanAndMergesScanParticlesOnTheNextState() {
        ParticleSet particles = spreadParticles();
        LocationState state = TestSettings.of(LocationState.class);
        // Built without a likelihood calculator, unlike the engine above.
        ParticleRadioUpdater updater = new ParticleRadioUpdater(particles, builder, view, new NoRadioImpactComputer(),
                ScanFilterFactory.instance.createFilter(settings), settings, null, networkMap);
        GridPoint here = new GridPoint(new LinkId(4), 4.0);

        assertEquals(UpdateState.STANDARD_UPDATE, updater.update(scanAt(here, SECOND), state).getUpdateState());
        // The state change after the update must still leave the configured particle count and the
        // weight gathered near the scan.
        updater.onStateChanged(state);

        assertEquals(settings.getParticleCount(), particles.size2());
        assertTrue(shareNear(particles, here, 2.0) > 0.25);
    }
}
