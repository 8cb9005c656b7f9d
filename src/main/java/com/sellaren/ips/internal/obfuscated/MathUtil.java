package com.sellaren.ips.internal.obfuscated;

/**
 * Math helpers of the SDK.
 */
public final class MathUtil {
    private MathUtil() {
    }

    /** The remainder of value by modulus, taken into [0, modulus): mod(-90, 360) is 270. */
    public static double mod(double value, double modulus) {
        double remainder = value % modulus;
        return remainder < 0 ? remainder + modulus : remainder;
    }
}
