/*
 * Smooths 3D measurements by running one low-pass filter per axis, all sharing the same cutoff
 * frequency. The latest filtered vector is kept as the state.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Wraps multiple low pass filters to operate in 3D space.
 */
public final class StateEstimator {

    private Vector3 state;

    private final double cutoffFrequencyHz;

    private final List<LowPassFilter> filters;


    public StateEstimator(double cutoffFrequencyHz, Vector3 initState) {
        Intrinsics.checkNotNullParameter(initState, "initState");

        this.cutoffFrequencyHz = cutoffFrequencyHz;
        state = initState;
        // The filters are ordered x, y, z, and update relies on indices 0, 1 and 2 matching that
        // order.
        filters = CollectionsKt.listOf(
            new LowPassFilter(cutoffFrequencyHz, initState.getX()),
            new LowPassFilter(cutoffFrequencyHz, initState.getY()), new LowPassFilter(cutoffFrequencyHz,
                                                                                 initState.getZ()));
    }


    /**
     * Returns the initial vector until the first update.
     */
    public final Vector3 getState() {
        return state;
    }


    /**
     * Updates the filter with the new measurement.
     *
     * @return the filtered state
     */
    public final Vector3 update(Vector3 measurement, double dt) {
        Intrinsics.checkNotNullParameter(measurement, "measurement");

        // Each call replaces the state with a fresh vector. The per-axis filters carry the
        // smoothing memory between calls, and this field holds only their last output.
        state = (Vector3) new Vector3Impl(
            filters.get(0).update(measurement.getX(), dt),
            filters.get(1).update(measurement.getY(), dt),
            filters.get(2).update(measurement.getZ(), dt)
        );

        return state;
    }

}
