/*
 * A bias model scores samples for one scan: startEpoch runs before the sample loop,
 * calculateLikelihood runs once per sample, and finishEpoch runs after the loop; reset drops
 * learned state.
 */
package com.sellaren.ips.internal.obfuscated;

public interface ResidualModel {

    void startEpoch(int numberOfLevels);

    double calculateLikelihood(Positioned particle, RadioLikelihoodModel radioLikelihoodModel, double[] expectedLevels, double[] levels, double standardDeviation,
                               double weight, boolean hasTrimmingEnabled);

    void finishEpoch();

    void reset();
}
