/*
 * Particle filter updater that follows the standard radio update with a proximity step driven by a
 * fixed beacon list. The constructor collects the ids of ProximityLikelihoodComputer's known
 * beacons and builds a percentile estimator over them with a tracking window of 10.0. Each update
 * first runs the base radio update, then feeds the scan's measurements and time to the estimator
 * and asks it for the median per beacon. Those medians become one likelihood per particle, which
 * are set as the particle weights. The returned result is always the base update's and does not
 * reflect the proximity step.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ProximityAwareUpdater extends ParticleFilterEngine {
    private final TrackedPercentileEstimator trackedPercentileEstimator;
    private final ProximityLikelihoodComputer proximityLikelihoodComputer;
    public static final Companion Companion = new Companion(null);
    /**
     * Shared, non-final statics: the window is read when an instance is built and the percentile
     * (0.5, the median) on each update, so changing them affects every instance.
     */
    private static double trackingWindow = 10.0d;

    private static double percentile = 0.5d;

    public ProximityAwareUpdater(ParticleSet particleSet, ParticleSetFactory particleSetBuilder, RadioNetworkMapView radioNetworkMap, RadioImpactComputer radioImpactComputer, ScanFilter2 bleOutlierRejection, NavFilterSettings settings, ProximityLikelihoodComputer proximityLikelihoodComputer, ReinitPrior reinitPrior, CoordinateConverter coordinateConverter) {
        super(particleSet, particleSetBuilder, radioNetworkMap, radioImpactComputer, bleOutlierRejection, settings, new RadioLikelihoodCalculator(radioNetworkMap, settings), reinitPrior, coordinateConverter);
        Intrinsics.checkNotNullParameter(particleSet, "particleSet");
        Intrinsics.checkNotNullParameter(particleSetBuilder, "particleSetBuilder");
        Intrinsics.checkNotNullParameter(radioNetworkMap, "radioNetworkMap");
        Intrinsics.checkNotNullParameter(radioImpactComputer, "radioImpactComputer");
        Intrinsics.checkNotNullParameter(bleOutlierRejection, "bleOutlierRejection");
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(proximityLikelihoodComputer, "proximityLikelihoodComputer");
        Intrinsics.checkNotNullParameter(coordinateConverter, "coordinateConverter");
        this.proximityLikelihoodComputer = proximityLikelihoodComputer;
        Iterable knownBeacons = ProximityLikelihoodComputer.Companion.getKnownBeacons();
        // Ids are gathered into a list and then turned into a set, so the estimator tracks only
        // beacons from the fixed table.
        Collection beaconIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(knownBeacons, 10));
        for (Object item : knownBeacons) {
            BeaconInfo beacon = (BeaconInfo) item;
            beaconIds.add(beacon.getBeaconId());
        }
        this.trackedPercentileEstimator = new TrackedPercentileEstimator(CollectionsKt.toSet((List) beaconIds), trackingWindow);
    }

    @Override // com.sellaren.ips.internal.obfuscated.AbstractParticleUpdater
    public UpdateResult update(Scan radioScan, LocationState state) {
        Intrinsics.checkNotNullParameter(radioScan, "radioScan");
        Intrinsics.checkNotNullParameter(state, "state");
        // The base update runs first, so its resampling happens before the proximity weights are
        // set on the resulting particles.
        UpdateResult radioUpdater = super.update(radioScan, state);
        this.trackedPercentileEstimator.addScans(radioScan.getMeasurements(), radioScan.getTimeSeconds());
        List<Double> weights = this.proximityLikelihoodComputer.computeLikelihoods(getParticleSet(), this.trackedPercentileEstimator.getPercentiles(percentile));
        // The likelihood list follows the order of getParticles, which this weight array relies
        // on.
        getParticleSet().setWeights(CollectionsKt.toDoubleArray(weights));
        return radioUpdater;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
