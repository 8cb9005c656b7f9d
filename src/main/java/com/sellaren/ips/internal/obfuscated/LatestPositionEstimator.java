/*
 * Keeps the most recent available position together with the latest navigation filter heading
 * estimate, so a new session can start from them. Heading estimates are stored as they arrive;
 * each available location builds a new ReinitPrior from them. Motion type, settings, time offset
 * and ready events go to the shared defaults.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the latest position estimate, taken from locations reported while available.
 */
public final class LatestPositionEstimator implements PositionEstimateProvider {
    private final TimeProvider2 timeProvider;
    /**
     * Null until the first location reported as available.
     */
    private ReinitPrior positionEstimate;
    /**
     * May still be null when a location arrives, in which case the stored estimate carries null
     * for heading.
     */
    private NavFilterHeadingEstimate latestHeadingEstimate;

    public LatestPositionEstimator(final TimeProvider2 timeProvider2) {
        Intrinsics.checkNotNullParameter(timeProvider2, "timeProvider");
        this.timeProvider = timeProvider2;
    }
    /**
     * Stores the latest heading estimate.
     */
    @Override
    public void onNavFilterEstimate(final NavFilterHeadingEstimate navFilterHeadingEstimate) {
        Intrinsics.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
        this.latestHeadingEstimate = navFilterHeadingEstimate;
    }
    /**
     * Stores a new position estimate, stamped in seconds, when the location is available.
     */
    @Override
    public void onLocation(final SLCoordinate3D location, final double uncertaintyRadius, final LocationStatus status, final MeasurementSource navFilterStatus, final AvailabilityState locationAvailability, final double timestamp, final MotionState motionType, final LocationSource2 locationSource, final PositionVariabilityState positionVariabilityState) {
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(navFilterStatus, "navFilterStatus");
        Intrinsics.checkNotNullParameter(locationAvailability, "locationAvailability");
        Intrinsics.checkNotNullParameter(motionType, "motionType");
        Intrinsics.checkNotNullParameter(locationSource, "locationSource");
        Intrinsics.checkNotNullParameter(positionVariabilityState, "positionVariabilityState");
        // An unavailable location leaves the previous estimate in place, so the last good position
        // survives outages.
        if (locationAvailability.isAvailable()) {
            // The stamp comes from the time provider and not from the timestamp argument; for
            // example, 1500 ms becomes 1.5 seconds.
            this.positionEstimate = new ReinitPrior(this.timeProvider.currentTimeMillis() * 1.0E-3, new LocationEstimate(location, uncertaintyRadius, locationSource), this.latestHeadingEstimate);
        }
    }

    @Override
    public void onMotionType(final MotionState motionType) {
        Intrinsics.checkNotNullParameter(motionType, "motionType");
        PositionEstimateProvider.ProviderDefaults.defaultMotionType(this, motionType);
    }

    @Override
    public void onSettingsChanged(final RadioSettings2 settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        PositionEstimateProvider.ProviderDefaults.defaultSettings(this, settings);
    }
    /**
     * Returns the latest position estimate, or null if none is known yet.
     */
    @Override
    public ReinitPrior getPositionEstimate() {
        return this.positionEstimate;
    }

    @Override
    public void onTimeOffset(final double timestamp) {
        PositionEstimateProvider.ProviderDefaults.defaultDistance(this, timestamp);
    }

    @Override
    public void onReady() {
        PositionEstimateProvider.ProviderDefaults.defaultStop(this);
    }
}
