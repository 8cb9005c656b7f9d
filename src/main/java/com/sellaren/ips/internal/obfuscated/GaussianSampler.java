/*
 * Draws normally distributed values around a mean and standard deviation fixed at construction,
 * using RandomUtils.nextGaussian.
 */
package com.sellaren.ips.internal.obfuscated;

public final class GaussianSampler implements StateEstimate {
    private final double mean;
    private final double stdDev;

    public GaussianSampler(double mean, double stdDev) {
        this.mean = mean;
        this.stdDev = stdDev;
    }

    public double sample() {
        return RandomUtils.nextGaussian(this.mean, this.stdDev);
    }
}
