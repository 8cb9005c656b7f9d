package com.sellaren.ips.internal.obfuscated;

/** The Gaussian a heading difference is weighted with: its amplitude, its sigma and its offset. */
public interface LikelihoodSettings {
    double getLikelihoodAmplitude();

    double getLikelihoodSigma();

    double getLikelihoodOffset();
}
