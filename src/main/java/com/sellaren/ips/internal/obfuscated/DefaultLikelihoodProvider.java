/*
 * Stateless singleton that builds the radio likelihood computer: from a radio network map view and
 * radio settings it returns a new RadioLikelihoodCalculator. DefaultRadioFilterFactory passes
 * INSTANCE to RadioParticleFilterFactory, whose createRadioUpdater calls it once per build when a
 * radio network exists.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DefaultLikelihoodProvider extends Lambda<MeasureProvider> implements ComputerProvider<RadioNetworkMapView, RadioSettings, MeasureProvider> {

    public static final DefaultLikelihoodProvider INSTANCE = new DefaultLikelihoodProvider();

    DefaultLikelihoodProvider() {
        // The arity 2 given to Lambda matches the two arguments of createLikelihoodComputer.
        super(2);
    }

    @Override
    public final MeasureProvider createLikelihoodComputer(RadioNetworkMapView radioNetMap, RadioSettings navFilterSettings) {
        // Both arguments are required; a null one throws before any calculator is created.
        Intrinsics.checkNotNullParameter(radioNetMap, "radioNetMap");
        Intrinsics.checkNotNullParameter(navFilterSettings, "navFilterSettings");
        return new RadioLikelihoodCalculator(radioNetMap, navFilterSettings);
    }
}
