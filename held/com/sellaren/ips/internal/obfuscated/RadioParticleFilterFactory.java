package com.sellaren.ips.internal.obfuscated;

/**
 * Radio-driven factory; the likelihood provider turns the device-specific radio map and settings
 * into the particle weighting strategy.
 */
public class RadioParticleFilterFactory extends ParticleFilterFactory<FilterComponents> {

    private final ComputerProvider<RadioNetworkMapImpl, RadioSettings, ParticleWeightingStrategy> likelihoodProvider;

    @SuppressWarnings({"unchecked"})
    public RadioParticleFilterFactory(NetworkMap networkMap, RadioMapSource radioMapSource, FilterSettings navFilterSettings, DeviceConfiguration deviceConfiguration, ComputerProvider<? super RadioNetworkMapImpl, ? super RadioSettings, ? extends ParticleWeightingStrategy> radioLikelihoodProvider, ReinitPrior reinitPrior) {
        super(networkMap, radioMapSource, navFilterSettings, deviceConfiguration, reinitPrior);
        Intrinsics2.checkParameterNotNull(radioLikelihoodProvider, "radioLikelihoodComputerProvider");
        // Unchecked narrowing of the wildcards: the provider accepts at least these argument types
        // and returns a ParticleWeightingStrategy, so calls through the stored type keep to that.
        this.likelihoodProvider = (ComputerProvider<RadioNetworkMapImpl, RadioSettings, ParticleWeightingStrategy>) radioLikelihoodProvider;
    }

    @Override
    protected NetPositionMover createNetPositionMover(NetworkMap networkMap, FilterSettings navFilterSettings) {
        Intrinsics2.checkParameterNotNull(networkMap, "networkMap");
        Intrinsics2.checkParameterNotNull(navFilterSettings, "navFilterSettings");
        EscalatorMotionModel escalatorMotionModel = new EscalatorMotionModel(navFilterSettings);
        NetworkMovement headingUpdate = createHeadingUpdater(navFilterSettings);
        return new NetworkConstrainedMover(networkMap, navFilterSettings, escalatorMotionModel, headingUpdate);
    }

    @Override
    public PressureTracker createPressureFilter(FilterSettings navFilterSettings) {
        return buildPressureConfig(navFilterSettings);
    }

    @Override
    protected ParticleWeighter createHypothesesEstimator(NetworkMap networkMap) {
        Intrinsics2.checkParameterNotNull(networkMap, "networkMap");
        return new NoOpParticleStateUpdater();
    }

    @Override
    protected RadioUpdater createRadioUpdater(RadioNetworkMap radioNetworkMap, ParticleSet particleSet, ParticleSetBuilder particleSetBuilder, FilterSettings navFilterSettings, DeviceOs deviceOs, ReinitPrior reinitPrior) {
        Intrinsics2.checkParameterNotNull(particleSet, "particleSet");
        Intrinsics2.checkParameterNotNull(particleSetBuilder, "particleSetBuilder");
        Intrinsics2.checkParameterNotNull(navFilterSettings, "navFilterSettings");
        Intrinsics2.checkParameterNotNull(deviceOs, "deviceOs");
        RadioUpdater radioUpdater;
        if (radioNetworkMap != null) {
            ScanFilter2 scanFilter = ScanFilterFactory.instance.createFilter((RejectionSettings) navFilterSettings);
            RadioNetworkMap2 impl = RadioNetworkMapFactory.create(radioNetworkMap, deviceOs, navFilterSettings.getRadioSettings());
            // Requires RadioNetworkMapFactory to return a RadioNetworkMapImpl; anything else
            // throws ClassCastException here.
            ParticleWeightingStrategy likelihoodComputer = this.likelihoodProvider.createLikelihoodComputer(
                    (RadioNetworkMapImpl) impl,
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
    protected FilterComponents createFilterComponents(ParticleSet particleSet, RadioUpdater radioUpdater, NetworkMap networkMap, FilterSettings navFilterSettings, StepDetector stepDetect, HeadingComputer headingComputer, PressureTracker pressureFilter, PositionEstimator positionSmoother, ParticleUpdater locationUpdater, HeadingMapper pointEstimator, PositionMarker hypothesesEstimator, ParticleSetBuilder particleSetBuilder, ReinitPrior reinitPrior) {
        Intrinsics2.checkParameterNotNull(particleSet, "particleSet");
        Intrinsics2.checkParameterNotNull(radioUpdater, "radioUpdater");
        Intrinsics2.checkParameterNotNull(networkMap, "networkMap");
        Intrinsics2.checkParameterNotNull(navFilterSettings, "navFilterSettings");
        Intrinsics2.checkParameterNotNull(stepDetect, "stepDetect");
        Intrinsics2.checkParameterNotNull(headingComputer, "headingComputer");
        Intrinsics2.checkParameterNotNull(pressureFilter, "pressureFilter");
        Intrinsics2.checkParameterNotNull(positionSmoother, "positionSmoother");
        Intrinsics2.checkParameterNotNull(locationUpdater, "locationUpdater");
        Intrinsics2.checkParameterNotNull(pointEstimator, "pointEstimator");
        Intrinsics2.checkParameterNotNull(hypothesesEstimator, "hypothesesEstimator");
        Intrinsics2.checkParameterNotNull(particleSetBuilder, "particleSetBuilder");
        return new FilterComponents(particleSet, radioUpdater, networkMap, navFilterSettings, stepDetect, headingComputer, pressureFilter, positionSmoother, locationUpdater, pointEstimator, hypothesesEstimator, particleSetBuilder, reinitPrior);
    }

    protected PressureKalmanFilter buildPressureConfig(FilterSettings navFilterSettings) {
        Intrinsics2.checkParameterNotNull(navFilterSettings, "navFilterSettings");
        PressureKalmanFilter.Settings pressureConfig = new PressureKalmanFilter.Settings(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0xfff, null);
        return new PressureKalmanFilter(pressureConfig);
    }
}
