/*
 * Radio filter factory that requires a reinit prior and builds a ParticleRadioUpdater, which takes
 * no likelihood computer, instead of a ParticleFilterEngine. As a result, the likelihood provider
 * installed by DefaultRadioFilterFactory is never called.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ReinitPriorRadioFilterFactory extends DefaultRadioFilterFactory {

    public ReinitPriorRadioFilterFactory(NetworkMap networkMap, RadioMapSource radioMapSource, NavFilterSettings navFilterSettings, DeviceConfiguration deviceConfiguration, ReinitPrior reinitPrior) {
        super(networkMap, radioMapSource, navFilterSettings, deviceConfiguration, reinitPrior);
        // A null prior throws here, but only after the superclass constructor has already stored
        // it.
        Intrinsics.checkNotNullParameter(reinitPrior, "reinitPrior");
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
