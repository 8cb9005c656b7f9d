/*
 * Supplies the mean link heading, in radians, that CalibrationHeadingComputer pulls its heading
 * toward.
 */
package com.sellaren.ips.internal.obfuscated;

public interface MeanLinkHeadingProvider {
    double getMeanLinkHeading();
}
