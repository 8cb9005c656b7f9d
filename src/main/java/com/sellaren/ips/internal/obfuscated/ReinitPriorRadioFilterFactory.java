package com.sellaren.ips.internal.obfuscated;

/**
 * Radio factory that requires a reinit prior; the other factories accept null.
 */
public final class ReinitPriorRadioFilterFactory extends DefaultRadioFilterFactory {

    public ReinitPriorRadioFilterFactory(NetworkMap networkMap, RadioMapSource radioMapSource, NavFilterSettings navFilterSettings, DeviceConfiguration deviceConfiguration, ReinitPrior reinitPrior) {
        super(networkMap, radioMapSource, navFilterSettings, deviceConfiguration, reinitPrior);
        // Checked only after super runs, since Java requires the super call first; a null prior
        // still fails construction.
        Intrinsics2.checkParameterNotNull(reinitPrior, "reinitPrior");
    }

    @Override
    protected RadioUpdater createRadioUpdater(RadioNetwork radioNetworkMap, ParticleSet particleSet, ParticleSetFactory particleSetBuilder, NavFilterSettings navFilterSettings, DeviceOs deviceOs, ReinitPrior reinitPrior) {
        Intrinsics2.checkParameterNotNull(particleSet, "particleSet");
        Intrinsics2.checkParameterNotNull(particleSetBuilder, "particleSetBuilder");
        Intrinsics2.checkParameterNotNull(navFilterSettings, "navFilterSettings");
        Intrinsics2.checkParameterNotNull(deviceOs, "deviceOs");
        RadioUpdater radioUpdater;
        if (radioNetworkMap != null) {
            ScanFilter2 scanFilter = ScanFilterFactory.instance.createFilter((RejectionSettings) navFilterSettings);
            RadioNetworkMapView impl = RadioNetworkMapFactory.create(radioNetworkMap, deviceOs, navFilterSettings.getRadioMapSettings());
            // This updater takes no likelihood computer, so the inherited default provider is not
            // used for radio updates.
            radioUpdater = (new ParticleRadioUpdater(
                    particleSet,
                    particleSetBuilder,
                    impl,
                    new NoRadioImpactComputer(),
                    scanFilter,
                    navFilterSettings,
                    reinitPrior,
                    radioNetworkMap.getNetworkMap()));
        } else {
            radioUpdater = new StubRadioUpdater();
        }
        return radioUpdater;
    }
}
