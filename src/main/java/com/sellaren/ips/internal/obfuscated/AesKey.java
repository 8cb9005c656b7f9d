package com.sellaren.ips.internal.obfuscated;

/**
 * The raw bytes of an AES key.
 */
public final class AesKey {

    private final byte[] bytes;

    public AesKey(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] getBytes() {
        return bytes.clone();
    }
}
