/*
 * Turns a RandomUtils.nextDouble2() value u into the angle 2πu − π; u = 0.75 gives π/2.
 */
package com.sellaren.ips.internal.obfuscated;

public final class RandomAngleSampler implements StateEstimate {
    public RandomAngleSampler() {
    }

    public double sample() {
        return 2.0F * RandomUtils.nextDouble2() * Math.PI - Math.PI;
    }
}
