package com.sellaren.ips.internal.obfuscated;

/**
 * Builds the likelihood computer a radio updater weighs particles with, from a radio map and the
 * radio settings.
 */
public interface ComputerProvider<M, S, C> {
    C createLikelihoodComputer(M radioNetMap, S settings);
}
