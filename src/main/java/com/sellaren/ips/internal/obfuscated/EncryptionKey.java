package com.sellaren.ips.internal.obfuscated;

import java.util.Arrays;

/**
 * An encryption key used for communication between the beacon and the mobile device.
 */
public class EncryptionKey {

    /** the beacons 10 byte encryption key */
    private byte[] keyBytes;


    /**
     * constructor
     *
     * @param bytes the 10 key bytes
     */
    public EncryptionKey(byte bytes[]) {
        if (bytes.length != 10) {
            throw new IllegalArgumentException("Encryption key length invalid!");
        }
        this.keyBytes = bytes;
    }


    public byte[] getBytes() {
        return keyBytes;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        EncryptionKey that = (EncryptionKey) obj;

        return Arrays.equals(keyBytes, that.keyBytes);
    }


    @Override
    public int hashCode() {
        return Arrays.hashCode(keyBytes);
    }

}
