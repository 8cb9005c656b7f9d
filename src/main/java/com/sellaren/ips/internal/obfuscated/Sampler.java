/*
 * A source that returns one double value per sample() call.
 */
package com.sellaren.ips.internal.obfuscated;

public interface Sampler {
    double sample();
}
