/*
 * Turns a particle set and a millisecond time into a position estimate.
 */
package com.sellaren.ips.internal.obfuscated;

public interface PositionEstimator3 extends CoordinateConverter {
  public MapPosEst estimate(ParticleSet particleSet, double timeInMs);
}
