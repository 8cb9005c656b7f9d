/*
 * Computes a CRC-8 over the first count bytes, most significant bit first, starting from zero and
 * applying no final XOR.
 */
package com.sellaren.ips.internal.obfuscated;

public class Crc8 {
    public static byte crc8(byte[] buffer, int count, int polynomial) {
        int crc = 0;
        for (int i = 0; i < count; i++) {
            int extract = crc ^ buffer[i];
            for (int j = 0; j < 8; j++) {
                boolean mix = (extract & 128) != 0;
                extract <<= 1;
                if (mix) {
                    extract ^= polynomial;
                }
            }
            // Shifts and XORs only move bits upward, so sign-extended bits from negative bytes
            // never reach the low eight that this mask keeps.
            crc = extract & 255;
        }
        return (byte) (crc & 255);
    }
}
