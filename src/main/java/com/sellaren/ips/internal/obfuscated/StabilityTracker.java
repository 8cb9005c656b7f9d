/*
 * Each log method passes one named value of the variability decision to a private helper. The
 * helper formats it as name=value, using the value's string form, and hands the line to Logger's
 * debugFor under the fixed tag. The tracker keeps no state between calls, so the log lines come in
 * the same order as the calls.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * Diagnostics of the position variability computer: each step of its decision goes to the debug
 * log under the tag "StabilityTracker". One instance is shared.
 */
public final class StabilityTracker {
    public static final Companion Companion = new Companion();
    private static final StabilityTracker INSTANCE = new StabilityTracker();
    private static final String TAG = "StabilityTracker";

    private StabilityTracker() {
    }

    /**
     * String concatenation turns a null value into the text null, so a missing position or state
     * is still logged.
     */
    private void log(String name, Object value) {
        Logger.Companion.debugFor(TAG, name + "=" + value);
    }

    public void logPosition(MapPosEst position) {
        log("position", position);
    }

    public void logState(PositionVariabilityState state) {
        log("state", state);
    }

    public void logPositionReset(boolean reset) {
        log("positionReset", reset);
    }

    public void logPositionStable(boolean stable) {
        log("positionStable", stable);
    }

    public void logSteady(boolean steady) {
        log("steady", steady);
    }

    public void logFilteredPosition(XyzMetricPoint filteredPosition) {
        log("filteredPosition", filteredPosition);
    }

    public void logDistance(double distance) {
        log("distance", distance);
    }

    public void logFilteredDistance(double filteredDistance) {
        log("filteredDistance", filteredDistance);
    }

    public void logDistanceThreshold(double distanceThreshold) {
        log("distanceThreshold", distanceThreshold);
    }

    public void logWithinMaxDistance(boolean within) {
        log("withinMaxDistance", within);
    }

    public void logWithinVariabilityDistance(boolean within) {
        log("withinVariabilityDistance", within);
    }

    public void logWithinStdDevDistance(boolean within) {
        log("withinStdDevDistance", within);
    }

    public void logLowStdDev(boolean low) {
        log("lowStdDev", low);
    }

    public void logSameFloor(boolean sameFloor) {
        log("sameFloor", sameFloor);
    }

    public static final class Companion {
        /**
         * With both constructors private, Companion.getInstance is the only way to reach the
         * tracker.
         */
        private Companion() {
        }

        public StabilityTracker getInstance() {
            return INSTANCE;
        }
    }
}
