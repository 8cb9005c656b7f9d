package com.sellaren.ips.internal.obfuscated;

/**
 * Turns the residuals of one scan at one position into a likelihood; the weight tempers it (1.0
 * takes it as it is).
 */
public interface RadioLikelihoodModel {
    double computeLikelihood(double[] residuals, double weight);
}
