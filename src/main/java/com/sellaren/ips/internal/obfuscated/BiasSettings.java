package com.sellaren.ips.internal.obfuscated;

/**
 * What the line bias model reads: the level tolerance a radio must be within, the process noise of
 * the line's slope and offset, and the noise of a level against the line.
 */
public interface BiasSettings {
    double getTolerance();

    double getSlopeProcessNoiseStdDev();

    double getOffsetProcessNoiseStdDev();

    double getBiasMeasurementNoiseStdDev();
}
