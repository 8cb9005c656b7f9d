package com.sellaren.ips.internal.obfuscated;

/**
 * Maps a vendor beacon id onto iBeacon major and minor: the id's bytes read big-endian as a long,
 * whose high 16 of the low 32 bits are the major and low 16 the minor. Ids that do not fit in
 * 32 bits have no major/minor form and are rejected.
 */
public class VendorIdCodec {

    public static long toLong(BeaconId id) {
        long value = ByteUtils.bigEndianToLong(id.getBytes());
        if ((value >>> 32) != 0) {
            throw new IllegalArgumentException("Vendor id does not fit major/minor: " + id.getHex());
        }
        return value;
    }

    public static int majorOf(long value) {
        return (int) ((value >> 16) & 0xFFFF);
    }

    public static int minorOf(long value) {
        return (int) (value & 0xFFFF);
    }
}
