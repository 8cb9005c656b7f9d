package com.sellaren.ips.internal.obfuscated;

/**
 * Scores how well an altitude change fits a given network link.
 */
public interface LinkLikelihoodModel {
    double linkLikelihood(NetworkLink link, double deltaAltitude);
}
