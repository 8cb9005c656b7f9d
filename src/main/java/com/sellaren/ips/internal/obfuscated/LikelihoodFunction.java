/*
 * Maps a height difference to a score; the Gaussian models implement it.
 */
package com.sellaren.ips.internal.obfuscated;

public interface LikelihoodFunction {
    double likelihood(double deltaHeight);
}
