package com.sellaren.ips.internal.obfuscated;

/**
 * The distribution a new particle's state, such as its heading bias, is drawn from.
 */
public interface StateEstimate extends Sampler {
}
