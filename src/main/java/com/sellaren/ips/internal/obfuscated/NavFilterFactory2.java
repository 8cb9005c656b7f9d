/*
 * Builds navigation filters from one fixed set of map, radio, settings, device and reinit prior
 * inputs. Most methods pick a component factory, build FilterComponents and wrap them in
 * StaticNavFilter. The particle methods wrap DefaultFilterComponents in ParticleNavFilter, and
 * createLinkedFilter pairs a listenable particle filter with a default static one inside
 * FallbackNavFilter. Several methods write to the shared NavFilterSettings before building, so a
 * value set by one call stays in force for every later call and for any other holder of the same
 * settings object.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class NavFilterFactory2 {
    private final NetworkMap networkMap;

    /**
     * Holds the radioConfig argument; unlike most of the other inputs, it is not null-checked.
     */
    private final RadioMapSource sensorConfig;

    private final NavFilterSettings navFilterSettings;

    private final DeviceConfiguration deviceConfiguration;

    /**
     * Not null-checked here; only createConfiguredFilter requires it to be non-null.
     */
    private final ReinitPrior reinitPrior;

    public NavFilterFactory2(NetworkMap networkMap, RadioMapSource radioConfig,
                             NavFilterSettings navFilterSettings, DeviceConfiguration deviceConfiguration,
                             ReinitPrior reinitPrior) {
        Intrinsics.checkNotNullParameter(networkMap, "networkMap");
        Intrinsics.checkNotNullParameter(navFilterSettings, "navFilterSettings");
        Intrinsics.checkNotNullParameter(deviceConfiguration, "deviceConfiguration");
        this.networkMap = networkMap;
        this.sensorConfig = radioConfig;
        this.navFilterSettings = navFilterSettings;
        this.deviceConfiguration = deviceConfiguration;
        this.reinitPrior = reinitPrior;
    }

    /**
     * Builds with whatever residual method and flags the settings hold at call time, including
     * values left there by earlier calls.
     */
    public final NavFilter createFilter() {
        FilterComponents defaultFilterComponents = new DefaultRadioFilterFactory(this.networkMap,
                this.sensorConfig, this.navFilterSettings, this.deviceConfiguration,
                this.reinitPrior).build();
        return (NavFilter) new StaticNavFilter(defaultFilterComponents);
    }

    public final NavFilter createAlternateFilter() {
        FilterComponents networkAwareFilterComponents = new NetworkAwareRadioFilterFactory(this.networkMap,
                this.sensorConfig, this.navFilterSettings, this.deviceConfiguration,
                this.reinitPrior).build();
        return (NavFilter) new StaticNavFilter(networkAwareFilterComponents);
    }

    public final NavFilter createRecursiveRelativeFilter() {
        // Overwrites the residual method on the shared settings, so a createFilter call made
        // afterwards also builds with RECURSIVE_RELATIVE.
        this.navFilterSettings.setResidualMethod(RadioResidualMethod.RECURSIVE_RELATIVE);
        FilterComponents defaultFilterComponents = new DefaultRadioFilterFactory(this.networkMap,
                this.sensorConfig, this.navFilterSettings, this.deviceConfiguration,
                this.reinitPrior).build();
        return (NavFilter) new StaticNavFilter(defaultFilterComponents);
    }

    public final NavFilter createRaoBlackwellizedRelativeFilter() {
        // Same pattern: the RAO_BLACKWELLIZED_RELATIVE setting persists after this call returns.
        this.navFilterSettings.setResidualMethod(RadioResidualMethod.RAO_BLACKWELLIZED_RELATIVE);
        FilterComponents defaultFilterComponents = new DefaultRadioFilterFactory(this.networkMap,
                this.sensorConfig, this.navFilterSettings, this.deviceConfiguration,
                this.reinitPrior).build();
        return (NavFilter) new StaticNavFilter(defaultFilterComponents);
    }

    public final NavFilter createRaoBlackwellizedLineFilter() {
        // Same pattern with RAO_BLACKWELLIZED_LINE, which also stays set afterwards.
        this.navFilterSettings.setResidualMethod(RadioResidualMethod.RAO_BLACKWELLIZED_LINE);
        FilterComponents defaultFilterComponents = new DefaultRadioFilterFactory(this.networkMap,
                this.sensorConfig, this.navFilterSettings, this.deviceConfiguration,
                this.reinitPrior).build();
        return (NavFilter) new StaticNavFilter(defaultFilterComponents);
    }

    public final NavFilter createIndividualRecursiveRelativeFilter() {
        // Same pattern with INDIVIDUAL_RECURSIVE_RELATIVE, which also stays set afterwards.
        this.navFilterSettings.setResidualMethod(RadioResidualMethod.INDIVIDUAL_RECURSIVE_RELATIVE);
        FilterComponents defaultFilterComponents = new DefaultRadioFilterFactory(this.networkMap,
                this.sensorConfig, this.navFilterSettings, this.deviceConfiguration,
                this.reinitPrior).build();
        return (NavFilter) new StaticNavFilter(defaultFilterComponents);
    }

    public final NavFilter createConfiguredFilter() {
        NetworkMap networkMap = this.networkMap;
        RadioMapSource radioConfig = this.sensorConfig;
        NavFilterSettings navFilterSettings = this.navFilterSettings;
        DeviceConfiguration deviceConfiguration = this.deviceConfiguration;
        ReinitPrior reinitPrior = this.reinitPrior;
        // Throws if the reinit prior is null, because this factory requires one.
        Intrinsics.checkNotNull(reinitPrior);
        FilterComponents reinitPriorComponents = new ReinitPriorRadioFilterFactory(networkMap, radioConfig, navFilterSettings, deviceConfiguration, reinitPrior).build();
        return (NavFilter) new StaticNavFilter(reinitPriorComponents);
    }

    public final NavFilter createParticleNavFilter() {
        // The cast needs the particle factory's build to return DefaultFilterComponents; any other
        // type throws ClassCastException.
        DefaultFilterComponents baseComponents = (DefaultFilterComponents) new ParticleNavFilterFactory(this.networkMap, this.sensorConfig,
                this.navFilterSettings, this.deviceConfiguration,
                this.reinitPrior).build();
        return (NavFilter) new ParticleNavFilter(baseComponents);
    }

    public final NavFilterWithListener createListenableNavFilter() {
        // Same cast requirement, here for the walking factory's output.
        DefaultFilterComponents defaultFilterComponents = (DefaultFilterComponents) new WalkingNavFilterFactory(this.networkMap,
                this.sensorConfig,
                this.navFilterSettings,
                this.deviceConfiguration,
                this.reinitPrior
        ).build();
        return (NavFilterWithListener) new ParticleNavFilter(defaultFilterComponents);
    }

    public final NavFilter createLinkedFilter() {
        // Builds two separate filters, both from the current settings, so residual methods or
        // flags set earlier apply to each of them.
        NavFilterWithListener primary = createListenableNavFilter();
        NavFilter fallback = createFilter();
        // Read once and passed to the fallback filter as a plain boolean value.
        boolean hasBarometer = this.deviceConfiguration.hasBarometer();
        return (NavFilter) new FallbackNavFilter(primary, fallback, hasBarometer);
    }

    public final NavFilter createFilterWithForcedFlag() {
        // Forced on for good. Every filter built later from these settings also sees alwaysDoGlobalReinit as
        // true.
        this.navFilterSettings.setAlwaysDoGlobalReinit(true);
        FilterComponents defaultFilterComponents = new DefaultRadioFilterFactory(this.networkMap,
                this.sensorConfig, this.navFilterSettings, this.deviceConfiguration,
                this.reinitPrior).build();
        return (NavFilter) new StaticNavFilter(defaultFilterComponents);
    }
}
