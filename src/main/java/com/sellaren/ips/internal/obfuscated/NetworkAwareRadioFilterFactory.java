/*
 * Radio filter factory that builds its radio updater as a ProximityAwareUpdater scored by a
 * ProximityLikelihoodComputer over the factory's network map. The likelihood computer from the
 * inherited provider is not used here. All other components come from the inherited build.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkAwareRadioFilterFactory extends DefaultRadioFilterFactory {
    /**
     * Own reference to the network map given to the superclass, whose field is private; it feeds
     * ProximityLikelihoodComputer.
     */
    private final NetworkMap networkMap;

    public NetworkAwareRadioFilterFactory(NetworkMap networkMap, RadioMapSource radioMapSource, NavFilterSettings navFilterSettings, DeviceConfiguration deviceConfiguration, ReinitPrior reinitPrior) {
        super(networkMap, radioMapSource, navFilterSettings, deviceConfiguration, reinitPrior);
        this.networkMap = networkMap;
    }

    @Override
    protected RadioUpdater createRadioUpdater(RadioNetwork radioNetworkMap, ParticleSet particleSet, ParticleSetFactory particleSetBuilder, NavFilterSettings navFilterSettings, DeviceOs deviceOs, ReinitPrior reinitPrior) {
        Intrinsics.checkNotNullParameter(particleSet, "particleSet");
        Intrinsics.checkNotNullParameter(particleSetBuilder, "particleSetBuilder");
        Intrinsics.checkNotNullParameter(navFilterSettings, "navFilterSettings");
        Intrinsics.checkNotNullParameter(deviceOs, "deviceOs");
        RadioUpdater radioUpdater;
        // A null radio network, which build produces when no radio map source was given, falls
        // back to StubRadioUpdater.
        if (radioNetworkMap != null) {
            // The settings object must also implement RejectionSettings, or this cast throws
            // ClassCastException.
            ScanFilter2 scanFilter = ScanFilterFactory.instance.createFilter((RejectionSettings) navFilterSettings);
            RadioNetworkMapView impl = RadioNetworkMapFactory.create(radioNetworkMap, deviceOs, navFilterSettings.isUseIbeaconScans());
            radioUpdater = (new ProximityAwareUpdater(
                    particleSet,
                    particleSetBuilder,
                    impl,
                    new NoRadioImpactComputer(),
                    scanFilter,
                    navFilterSettings,
                    new ProximityLikelihoodComputer(this.networkMap),
                    reinitPrior,
                    radioNetworkMap.getNetworkMap()));
        } else {
            radioUpdater = new StubRadioUpdater();
        }
        return radioUpdater;
    }
}
