package com.sellaren.ips.internal.obfuscated;

/**
 * Levels as an observation vector of their own, so the levels themselves stay untouched.
 */
public final class VectorConversions {
    private VectorConversions() {
    }

    public static double[] toVector(double[] values) {
        return values.clone();
    }
}
