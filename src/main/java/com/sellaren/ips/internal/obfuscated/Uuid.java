/*
 * Wraps exactly 16 bytes as an identifier, built from raw bytes or from hex text with optional
 * dashes, and printed back as plain or 8-4-4-4-12 dashed hex.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Arrays;
import java.util.Locale;

public class Uuid implements JsonEntity {
    private byte[] bytes;

    /**
     * Removes every dash and lowercases with Locale.US before hex decoding; the 16-byte check then
     * applies to the decoded result.
     */
    public Uuid(String pseudoUuid) {
        this(ByteUtils.hexToBytes(normalizeUuidString(pseudoUuid)));
    }

    public Uuid(byte[] uuidBytes) {
        if (uuidBytes.length != 16) {
            throw new IllegalArgumentException("UUID of invalid length!");
        }
        // Keeps the caller's array itself, so later writes to that array change this Uuid and its
        // hash.
        this.bytes = uuidBytes;
    }

    /**
     * Splits the 32 characters at offsets 8, 12, 16 and 20, giving groups of 8, 4, 4, 4 and 12.
     */
    public static String formatWithDashes(String hexString) {
        if (hexString.length() != 32) {
            throw new IllegalArgumentException("UUID of invalid length!");
        }
        return hexString.substring(0, 8) + "-" + hexString.substring(8, 12) + "-" + hexString.substring(12, 16) + "-" + hexString.substring(16, 20) + "-" + hexString.substring(20, hexString.length());
    }

    private static String normalizeUuidString(String uuidString) {
        String lowerCaseUuidString = uuidString.replace("-", "");
        return lowerCaseUuidString.toLowerCase(Locale.US);
    }

    public String toHexString() {
        return ByteUtils.toHex(this.bytes);
    }

    public String toDashedString() {
        return formatWithDashes(toHexString());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact same class, so a subclass instance never equals a plain Uuid.
        if (getClass() != obj.getClass()) {
            return false;
        }
        Uuid other = (Uuid) obj;
        if (!Arrays.equals(this.bytes, other.bytes)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = 31 + Arrays.hashCode(this.bytes);
        return i;
    }

    @Override
    public String toString() {
        return "Uuid [uuid=" + ByteUtils.toHex(this.bytes) + "]";
    }
}
