package com.sellaren.ips.internal.obfuscated;

/**
 * The measure computer a radio likelihood vector is judged with.
 */
public interface Resampler extends MeasureComputer {
}
