/*
 * Fills ParticleFilterFactory's hooks for radio-based positioning: network-constrained movement
 * with an escalator motion model, a pressure Kalman filter, a no-op particle weighter, and a radio
 * updater driven by a pluggable likelihood provider. createRadioUpdater is overridden by
 * NetworkAwareRadioFilterFactory and ReinitPriorRadioFilterFactory. createFilterComponents returns
 * a plain FilterComponents.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public class RadioParticleFilterFactory extends ParticleFilterFactory<FilterComponents> {

    /**
     * Called at most once per build, and only when a radio network exists, to create the
     * likelihood computer for the radio updater.
     */
    private final ComputerProvider<RadioNetworkMapView, RadioSettings, MeasureProvider> likelihoodProvider;

    @SuppressWarnings({"unchecked"})
    public RadioParticleFilterFactory(NetworkMap networkMap, RadioMapSource radioMapSource, NavFilterSettings navFilterSettings, DeviceConfiguration deviceConfiguration, ComputerProvider<? super RadioNetworkMapView, ? super RadioSettings, ? extends MeasureProvider> radioLikelihoodProvider, ReinitPrior reinitPrior) {
        super(networkMap, radioMapSource, navFilterSettings, deviceConfiguration, reinitPrior);
        Intrinsics.checkNotNullParameter(radioLikelihoodProvider, "radioLikelihoodComputerProvider");
        // Narrows the wildcard type so the provider can be called with RadioNetworkMapView and
        // RadioSettings and its result used directly as a MeasureProvider.
        this.likelihoodProvider = (ComputerProvider<RadioNetworkMapView, RadioSettings, MeasureProvider>) radioLikelihoodProvider;
    }

    @Override
    protected NetPositionMover createNetPositionMover(NetworkMap networkMap, NavFilterSettings navFilterSettings) {
        Intrinsics.checkNotNullParameter(networkMap, "networkMap");
        Intrinsics.checkNotNullParameter(navFilterSettings, "navFilterSettings");
        EscalatorMotionModel escalatorMotionModel = new EscalatorMotionModel(navFilterSettings);
        NetworkMovement headingUpdate = createNetworkMovement(navFilterSettings);
        return new NetworkConstrainedMover(networkMap, navFilterSettings, escalatorMotionModel, headingUpdate);
    }

    @Override
    public PressureTracker createPressureTracker(NavFilterSettings navFilterSettings) {
        return buildPressureConfig(navFilterSettings);
    }

    @Override
    protected ParticleWeighter createParticleWeighter(NetworkMap networkMap) {
        Intrinsics.checkNotNullParameter(networkMap, "networkMap");
        return new NoOpParticleStateUpdater();
    }

    @Override
    protected RadioUpdater createRadioUpdater(RadioNetwork radioNetworkMap, ParticleSet particleSet, ParticleSetFactory particleSetBuilder, NavFilterSettings navFilterSettings, DeviceOs deviceOs, ReinitPrior reinitPrior) {
        Intrinsics.checkNotNullParameter(particleSet, "particleSet");
        Intrinsics.checkNotNullParameter(particleSetBuilder, "particleSetBuilder");
        Intrinsics.checkNotNullParameter(navFilterSettings, "navFilterSettings");
        Intrinsics.checkNotNullParameter(deviceOs, "deviceOs");
        RadioUpdater radioUpdater;
        if (radioNetworkMap != null) {
            ScanFilter2 scanFilter = ScanFilterFactory.instance.createFilter((RejectionSettings) navFilterSettings);
            RadioNetworkMapView impl = RadioNetworkMapFactory.create(radioNetworkMap, deviceOs, navFilterSettings.isUseIbeaconScans());
            MeasureProvider likelihoodComputer = this.likelihoodProvider.createLikelihoodComputer(
                    impl,
                    (RadioSettings) navFilterSettings);
            radioUpdater = (new ParticleFilterEngine(
                    particleSet,
                    particleSetBuilder,
                    impl,
                    new NoRadioImpactComputer(),
                    scanFilter,
                    navFilterSettings,
                    likelihoodComputer,
                    reinitPrior,
                    radioNetworkMap.getNetworkMap()));
        } else {
            radioUpdater = new StubRadioUpdater();
        }
        return radioUpdater;
    }

    @Override
    protected FilterComponents createFilterComponents(ParticleSet particleSet, RadioUpdater radioUpdater, NetworkMap networkMap, NavFilterSettings navFilterSettings, StepDetector stepDetect, HeadingComputer headingComputer, PressureTracker pressureFilter, PositionEstimator positionSmoother, ParticleUpdater locationUpdater, HeadingMapper pointEstimator, PositionMarker hypothesesEstimator, ParticleSetFactory particleSetBuilder, ReinitPrior reinitPrior) {
        Intrinsics.checkNotNullParameter(particleSet, "particleSet");
        Intrinsics.checkNotNullParameter(radioUpdater, "radioUpdater");
        Intrinsics.checkNotNullParameter(networkMap, "networkMap");
        Intrinsics.checkNotNullParameter(navFilterSettings, "navFilterSettings");
        Intrinsics.checkNotNullParameter(stepDetect, "stepDetect");
        Intrinsics.checkNotNullParameter(headingComputer, "headingComputer");
        Intrinsics.checkNotNullParameter(pressureFilter, "pressureFilter");
        Intrinsics.checkNotNullParameter(positionSmoother, "positionSmoother");
        Intrinsics.checkNotNullParameter(locationUpdater, "locationUpdater");
        Intrinsics.checkNotNullParameter(pointEstimator, "pointEstimator");
        Intrinsics.checkNotNullParameter(hypothesesEstimator, "hypothesesEstimator");
        Intrinsics.checkNotNullParameter(particleSetBuilder, "particleSetBuilder");
        return new FilterComponents(particleSet, radioUpdater, networkMap, navFilterSettings, stepDetect, headingComputer, pressureFilter, positionSmoother, locationUpdater, pointEstimator, hypothesesEstimator, particleSetBuilder, reinitPrior);
    }

    protected PressureKalmanFilter buildPressureConfig(NavFilterSettings navFilterSettings) {
        Intrinsics.checkNotNullParameter(navFilterSettings, "navFilterSettings");
        // Each call creates a new PressureKalmanFilter with its own Settings instance built from
        // the fixed constructor arguments shown.
        PressureKalmanFilter.Settings pressureConfig = new PressureKalmanFilter.Settings(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0xfff, null);
        return new PressureKalmanFilter(pressureConfig);
    }
}
