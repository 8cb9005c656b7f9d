/*
 * Either value can be overwritten alone, and nothing here keeps the two consistent, so whoever
 * updates the estimate must set mean and variance together.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * A scalar estimate, the radio level bias, with its variance.
 */
public final class RecursiveEstimate {
    private double mean;
    private double variance;

    public RecursiveEstimate(double mean, double variance) {
        this.mean = mean;
        this.variance = variance;
    }

    public double getMean() {
        return mean;
    }

    public void setMean(double mean) {
        this.mean = mean;
    }

    public double getVariance() {
        return variance;
    }

    public void setVariance(double variance) {
        this.variance = variance;
    }

    @Override
    public String toString() {
        // Prints both values in full double precision.
        return "RecursiveEstimate(mean=" + mean + ", variance=" + variance + ")";
    }
}
