/*
 * RadioParticleFilterFactory with the likelihood provider fixed to
 * DefaultLikelihoodProvider.INSTANCE, so any ParticleFilterEngine it builds scores scans with a
 * RadioLikelihoodCalculator.
 */
package com.sellaren.ips.internal.obfuscated;

public class DefaultRadioFilterFactory extends RadioParticleFilterFactory {

    public DefaultRadioFilterFactory(NetworkMap networkMap, RadioMapSource radioMapSource, NavFilterSettings navFilterSettings, DeviceConfiguration deviceConfiguration, ReinitPrior reinitPrior) {
        super(networkMap, radioMapSource, navFilterSettings, deviceConfiguration, DefaultLikelihoodProvider.INSTANCE, reinitPrior);
    }
}
