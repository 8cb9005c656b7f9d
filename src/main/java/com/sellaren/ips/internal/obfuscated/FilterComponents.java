/*
 * Holds the collaborators of one assembled particle filter, as produced by
 * ParticleFilterFactory.build. The step detector, heading computer and pressure tracker are handed
 * out only through attach methods, which register the caller's listener before returning the
 * component, so each one arrives already wired. Several other components are exposed through plain
 * getters. The optional reinit prior is consulted when the heading computer is attached, to seed
 * its start heading.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public class FilterComponents {

    /**
     * Not null-checked by the constructor, unlike the collaborators that follow it.
     */
    private final ParticleSet particleSet;
    private final RadioUpdater radioUpdater;
    private final NetworkMap networkMap;
    private final NavFilterSettings navFilterSettings;
    private StepDetector stepDetector;
    private HeadingComputer headingComputer;
    private PressureTracker pressureFilter;
    private final PositionEstimator positionSmoother;
    private final ParticleUpdater locationUpdater;
    private final HeadingMapper pointEstimator;
    private final PositionMarker hypothesesEstimator;
    private final ParticleSetFactory particleSetBuilder;
    /**
     * Optional: when null, attachHeadingListeners leaves the heading computer's start heading as
     * it was.
     */
    private final ReinitPrior reinitPrior;

    /**
     * Checks every collaborator for null except particleSet and reinitPrior, then stores each as
     * given. Nothing is wired here, so listeners must be attached afterwards through the attach
     * methods.
     */
    public FilterComponents(ParticleSet particleSet, RadioUpdater radioUpdater, NetworkMap networkMap, NavFilterSettings navFilterSettings, StepDetector stepDetect, HeadingComputer headingComputer, PressureTracker pressureFilter, PositionEstimator positionSmoother, ParticleUpdater locationUpdater, HeadingMapper pointEstimator, PositionMarker hypothesesEstimator, ParticleSetFactory particleSetBuilder, ReinitPrior reinitPrior) {
        super();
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
        this.particleSet = particleSet;
        this.radioUpdater = radioUpdater;
        this.networkMap = networkMap;
        this.navFilterSettings = navFilterSettings;
        this.stepDetector = stepDetect;
        this.headingComputer = headingComputer;
        this.pressureFilter = pressureFilter;
        this.positionSmoother = positionSmoother;
        this.locationUpdater = locationUpdater;
        this.pointEstimator = pointEstimator;
        this.hypothesesEstimator = hypothesesEstimator;
        this.particleSetBuilder = particleSetBuilder;
        this.reinitPrior = reinitPrior;
    }

    /**
     * Seeds the heading computer from the reinit prior when possible, then registers both
     * listeners and returns the same heading computer instance. Seeding needs all four conditions:
     * a prior exists, it carries a heading estimate, the network map is not in calibration mode,
     * and the settings enable the reference heading. For example, in calibration mode a prior that
     * has a heading estimate is ignored.
     */
    public final HeadingComputer attachHeadingListeners(HeadingListener2 headingComputerListener, MeanLinkHeadingProvider meanLinkHeadingProvider) {
        Intrinsics.checkNotNullParameter(headingComputerListener, "headingComputerListener");
        Intrinsics.checkNotNullParameter(meanLinkHeadingProvider, "meanLinkHeadingProvider");

        ReinitPrior reinitPrior = this.reinitPrior;

        if (reinitPrior != null) {
            NavFilterHeadingEstimate headingEstimate = reinitPrior.getNavFilterHeadingEstimate();
            if (headingEstimate != null) {
                if (!networkMap.isCalibrationMode() && navFilterSettings.isUseReferenceHeading()) {
                    headingComputer.setStartHeading(headingEstimate.getReferenceHeadingNedInRad());
                }
            }
        }

        headingComputer.setHeadingListener(headingComputerListener);
        headingComputer.setMeanLinkHeadingProvider(meanLinkHeadingProvider);
        return this.headingComputer;
    }

    public final ParticleSet getParticleSet() {
        return this.particleSet;
    }

    /**
     * Registers the caller's listener on the held pressure tracker and returns that same instance;
     * a null listener is rejected before the tracker is touched.
     */
    public final PressureTracker attachPressureListener(PressureListener pressureFilterListener) {
        Intrinsics.checkNotNullParameter(pressureFilterListener, "pressureFilterListener");
        pressureFilter.setListener(pressureFilterListener);
        return pressureFilter;
    }

    /**
     * Registers the listener on the held step detector and returns that same detector; a null
     * listener throws first.
     */
    public final StepDetector attachStepListener(StepListener stepListener) {
        Intrinsics.checkNotNullParameter(stepListener, "stepListener");
        stepDetector.setListener(stepListener);
        return stepDetector;
    }

    public final RadioUpdater getRadioUpdater() {
        return this.radioUpdater;
    }

    public final NetworkMap getNetworkMap() {
        return this.networkMap;
    }

    public final NavFilterSettings getNavFilterSettings() {
        return this.navFilterSettings;
    }

    public final PositionEstimator getPositionSmoother() {
        return this.positionSmoother;
    }

    public final ParticleUpdater getLocationUpdater() {
        return this.locationUpdater;
    }

    public final HeadingMapper getPointEstimator() {
        return this.pointEstimator;
    }
}
