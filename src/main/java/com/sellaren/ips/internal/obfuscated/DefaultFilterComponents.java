/*
 * Concrete FilterComponents with no state or behaviour of its own. Its constructor passes all
 * thirteen collaborators unchanged to FilterComponents, which checks and stores them, so all
 * listener wiring and getters come from the superclass.
 */
package com.sellaren.ips.internal.obfuscated;

public final class DefaultFilterComponents extends FilterComponents {

    public DefaultFilterComponents(ParticleSet particleSet, RadioUpdater radioUpdater, NetworkMap networkMap, NavFilterSettings navFilterSettings, StepDetector stepDetect, HeadingComputer headingComputer, PressureTracker pressureFilter, PositionEstimator positionSmoother, ParticleUpdater locationUpdater, HeadingMapper pointEstimator, PositionMarker hypothesesEstimator, ParticleSetFactory particleSetBuilder, ReinitPrior reinitPrior) {
        super(particleSet, radioUpdater, networkMap, navFilterSettings, stepDetect, headingComputer, pressureFilter, positionSmoother, locationUpdater, pointEstimator, hypothesesEstimator, particleSetBuilder, reinitPrior);
    }

}
