package com.sellaren.ips.internal.obfuscated;

/**
 * Stand-in: the transform that turns a legacy API key's bytes into the customer id with a key held
 * in the code. That would decode what the code hides, so it is not written: it refuses every call,
 * and a legacy key then gives no customer id (UUID keys don't pass through here).
 */
public final class ByteTransform {
    private ByteTransform() {
    }

    public static byte[] apply(byte[] data, byte[] key) {
        throw new UnsupportedOperationException("legacy API keys are not supported");
    }
}
