/*
 * Contract for weighting grid points and obtaining a Sampler from a double.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.List;

public interface ParticleStateProvider {
    double[] computeWeights(double d, List<? extends GridPoint> list);

    Sampler estimate(double d);
}
