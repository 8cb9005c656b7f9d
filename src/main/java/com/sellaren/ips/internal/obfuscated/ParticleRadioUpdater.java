/*
 * Runs the radio measurement step of a particle filter on top of ParticleFilterEngine. update
 * filters a scan, moves the particles, reweights and resamples them, and records the outcome as an
 * UpdateState. The filtered scans and that state are kept in two fields until onStateChanged,
 * which uses them to merge freshly drawn particles into the set and then clears both fields.
 * onStateChanged therefore has an effect only after an update, and only once per update. Health
 * bookkeeping goes up on an accepted update and down on a rejected one.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ParticleRadioUpdater extends ParticleFilterEngine {
    /**
     * Outcome of the most recent update; null before the first update and after onStateChanged.
     */
    private UpdateState lastUpdateState;

    public static final Companion Companion = new Companion(null);
    /**
     * Outlier-filtered scans of the most recent update, kept for onStateChanged; null otherwise.
     */
    private CategorizedRadioScan currentScans;

    public ParticleRadioUpdater(ParticleSet particleSet, ParticleSetFactory particleSetBuilder, RadioNetworkMapView radioNetworkMap, RadioImpactComputer radioImpactComputer, ScanFilter2 bleOutlierRejection, NavFilterSettings settings, ReinitPrior reinitPrior, CoordinateConverter coordinateConverter) {
        // The likelihood computer is built here from the same map and settings, so every instance
        // weights particles with a RadioLikelihoodCalculator.
        super(particleSet, particleSetBuilder, radioNetworkMap, radioImpactComputer, bleOutlierRejection, settings, new RadioLikelihoodCalculator(radioNetworkMap, settings), reinitPrior, coordinateConverter);
        Intrinsics.checkNotNullParameter(particleSet, "particleSet");
        Intrinsics.checkNotNullParameter(particleSetBuilder, "particleSetBuilder");
        Intrinsics.checkNotNullParameter(radioNetworkMap, "radioNetworkMap");
        Intrinsics.checkNotNullParameter(radioImpactComputer, "radioImpactComputer");
        Intrinsics.checkNotNullParameter(bleOutlierRejection, "bleOutlierRejection");
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(coordinateConverter, "coordinateConverter");
    }

    private final UpdateState computeRadioState(Scan radioScan) {
        // Stored before any branch so that onStateChanged sees these scans whatever state is
        // returned, including the global reinit case.
        this.currentScans = getOutlierRejection().filter(radioScan);
        // When global reinit is forced, the current particles are not moved. A new set is drawn
        // from the scans, weighted against them and resampled with random headings.
        if (getSettings().isAlwaysDoGlobalReinit()) {
            ParticleSet particleSetFromScans = createParticleSet(this.currentScans);
            MeasureVector globalWeights = getLikelihoodComputer().computeVector(this.currentScans, particleSetFromScans.getParticles(), 1.0d);
            resampleParticles(globalWeights, particleSetFromScans.getParticles(), new RandomAngleSampler());
            return UpdateState.GLOBAL_REINIT;
        }
        // Motion for the elapsed time is applied before the scan checks, so particles move even
        // when the scan is empty, too sparse or rejected.
        RadioTimeDiff sample = computeTimeSinceLastScan(radioScan);
        getParticleSet().applyMotion(sample);
        CategorizedRadioScan scans = this.currentScans;
        Intrinsics.checkNotNull(scans);
        if (!scans.isEmpty()) {
            // A non-empty scan without enough BLE readings leaves the weights and the health
            // counter untouched.
            if (!scans.getHasEnoughBle()) {
                return UpdateState.NO_UPDATE_FEW_RADIO;
            }
            MeasureProvider likelihoodComputer = getLikelihoodComputer();
            CategorizedRadioScan it = this.currentScans;
            Intrinsics.checkNotNull(it);
            MeasureVector weights = likelihoodComputer.computeVectorOrNull(it, getParticleSet().getParticles(), 1.0d);
            // Weights are accepted only when the vector reports its upper bound met; otherwise the
            // current weights stay and health drops by one.
            if (weights.isUpperBoundMet()) {
                getParticleSet().setWeights(weights.getWeights());
                getParticleSet().resample();
                getHealthMonitor().increment();
                return UpdateState.STANDARD_UPDATE;
            }
            getHealthMonitor().decrement();
            return UpdateState.NO_UPDATE;
        }
        return UpdateState.NO_UPDATE_NO_RADIO;
    }

    @Override // com.sellaren.ips.internal.obfuscated.AbstractParticleUpdater
    public UpdateResult update(Scan radioScan, LocationState state) {
        Intrinsics.checkNotNullParameter(radioScan, "radioScan");
        Intrinsics.checkNotNullParameter(state, "state");
        UpdateState radioUpdateState = computeRadioState(radioScan);
        this.lastUpdateState = radioUpdateState;
        Intrinsics.checkNotNull(radioUpdateState);
        return new UpdateResult(radioUpdateState);
    }

    @Override // com.sellaren.ips.internal.obfuscated.AbstractParticleUpdater
    public void onStateChanged(LocationState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Without a preceding update there are no stored scans, so nothing is merged.
        CategorizedRadioScan scans = this.currentScans;
        if (scans != null) {
            UpdateState radioUpdateState = this.lastUpdateState;
            Intrinsics.checkNotNull(radioUpdateState);
            // After a reinit the set was already rebuilt from the scans, so the merge is skipped.
            // Otherwise particles drawn from the scans are weighted and handed to the builder
            // together with the current set, its size and 0.05, and the result is merged in.
            if (!radioUpdateState.isReinit()) {
                ParticleSet particleSet = createParticleSet(scans);
                MeasureVector weightingResult = getLikelihoodComputer().computeVectorOrNull(scans, particleSet.getParticles(), 1.0d);
                ParticleSetFactory particleSetBuilder = getParticleSetBuilder();
                ParticleSet particleSet2 = getParticleSet();
                java.util.List particles = particleSet.getParticles();
                double[] weights = weightingResult.getWeights();
                ParticleSet particleSet3 = getParticleSet();
                getParticleSet().mergeWith(particleSetBuilder.create(particleSet2, particles, weights, particleSet3.size2(), 0.05d, (StateEstimate) new NoOpStateHandler()));
            }
        }
        // Clearing both fields makes a second call without a new update do nothing.
        this.currentScans = null;
        this.lastUpdateState = null;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
