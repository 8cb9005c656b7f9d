/*
 * One shared instance gathers named values from a radio update in a map. reset empties it, the
 * setters fill it, and toString prints the entries in the order their names were first set.
 * isEnabled only reports the logger's debug level, and the setters store values whatever it says.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The statistics of the latest radio update, kept for the debug log while it logs at debug level.
 */
public final class DebugStatistics {
    private static final DebugStatistics INSTANCE = new DebugStatistics();
    /**
     * Insertion ordered, so setting a name again replaces its value but keeps its place. Example:
     * setTime(5) then setLikelihood(0.2) prints DebugStatistics{time=5, likelihood=0.2}.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    private DebugStatistics() {
    }

    public static DebugStatistics getInstance() {
        return INSTANCE;
    }

    public static boolean isEnabled() {
        return Logger.Companion.isDebugEnabled();
    }

    public synchronized void reset() {
        values.clear();
    }

    /**
     * Every setter ends here, so all writes share the instance's lock with reset and toString.
     */
    private synchronized void set(String name, Object value) {
        values.put(name, value);
    }

    public void setTime(long timeMs) {
        set("time", timeMs);
    }

    public void setFewRadios(boolean fewRadios) {
        set("fewRadios", fewRadios);
    }

    /**
     * The array is turned into text now, so later writes to it don't change what is printed.
     */
    public void setWeights(double[] weights) {
        set("weights", Arrays.toString(weights));
    }

    public void setBiases(double[] biases) {
        set("biases", Arrays.toString(biases));
    }

    public void setHeadingMean(double mean) {
        set("headingMean", mean);
    }

    public void setHeadingVariance(double variance) {
        set("headingVariance", variance);
    }

    public void setBiasMean(double mean) {
        set("biasMean", mean);
    }

    public void setBiasVariance(double variance) {
        set("biasVariance", variance);
    }

    public void setBiasSqrtMean(double mean) {
        set("biasSqrtMean", mean);
    }

    public void setBiasSqrtVariance(double variance) {
        set("biasSqrtVariance", variance);
    }

    /**
     * The matrix itself is kept, and its toString runs only when the statistics are printed.
     */
    public void setLineState(Matrix lineState) {
        set("lineState", lineState);
    }

    public void setLineCov(Matrix lineCov) {
        set("lineCov", lineCov);
    }

    public void setLikelihood(double likelihood) {
        set("likelihood", likelihood);
    }

    public void setFilterLikelihood(double likelihood) {
        set("filterLikelihood", likelihood);
    }

    public void setLocalReinitLikelihood(double likelihood) {
        set("localReinitLikelihood", likelihood);
    }

    public void setFloorReinitLikelihood(double likelihood) {
        set("floorReinitLikelihood", likelihood);
    }

    public void setGlobalReinitLikelihood(double likelihood) {
        set("globalReinitLikelihood", likelihood);
    }

    @Override
    public synchronized String toString() {
        return "DebugStatistics" + values;
    }
}
