/*
 * Converts between byte arrays and numbers, hex text and Base64, and compares or joins byte
 * ranges. Numbers come in two byte orders: bytesToInt and littleEndianToLong treat the first byte
 * as lowest, while bigEndianToInt, bigEndianToLong and longToBytes treat it as highest. Both
 * decoders go through unsignedByte, and toHex goes through toHexChars, so every byte counts as 0
 * to 255 rather than as a signed value.
 */
package com.sellaren.ips.internal.obfuscated;

public class ByteUtils {
    protected static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static double fixedPointValue(int intPartBits, int fractionalPartBits, long value) {
        // The mask keeps intPartBits bits above the fraction; with 4 and 4 bits and value 0x3C
        // (60) this gives 15 & 3 = 3.
        long intPart = ((int) (Math.pow(2.0d, (double) intPartBits) - 1.0d)) & (value >> fractionalPartBits);
        double fracPartDivisor = Math.pow(2.0d, (double) fractionalPartBits);
        // The low fractionalPartBits bits are divided by 2^fractionalPartBits: 60 & 15 = 12, and
        // 12 / 16 = 0.75, so the result is 3.75.
        long fracPart = value & ((int) (fracPartDivisor - 1.0d));
        double fractionalPart = ((double) fracPart) / fracPartDivisor;
        return ((double) intPart) + fractionalPart;
    }

    public static double fixedPointValue(int intPartBits, int fractionalPartBits, byte[] value) {
        return fixedPointValue(intPartBits, fractionalPartBits, bigEndianToLong(value));
    }

    public static int base64EncodedLength(int bytes) {
        int padded = bytes + 2;
        // Adding 2 before the integer division rounds up to whole 3-byte groups, as padded Base64
        // does: 4 bytes give 6 / 3 * 4 = 8 characters, and 0 bytes give 0.
        return (padded / 3) * 4;
    }

    public static int bytesToInt(byte[] value) {
        if (value.length <= 4) {
            // Little-endian, unlike bigEndianToInt: {0x01, 0x02} gives 513.
            return (int) littleEndianToLong(value);
        }
        throw new IllegalArgumentException("Byte value exceeds length of int!");
    }

    public static boolean regionEquals(byte[] a, int offsetA, byte[] b, int offsetB, int length) {
        // A region that runs past the end of either array counts as unequal instead of throwing; a
        // zero length inside bounds compares equal.
        if (a.length < offsetA + length || b.length < offsetB + length) {
            return false;
        }
        boolean result = true;
        int index = 0;
        while (true) {
            int index2 = index;
            if (index2 >= length) {
                return result;
            }
            // A mismatch only clears the flag, so the loop still visits all length bytes.
            if (a[index2 + offsetA] != b[index2 + offsetB]) {
                result = false;
            }
            index = index2 + 1;
        }
    }

    public static byte[] longToBytes(long value, int byteCount) {
        byte[] data = new byte[byteCount];
        int index = 0;
        while (true) {
            int i = index;
            if (i >= byteCount) {
                return data;
            }
            // Byte i of the value, counting from the lowest, goes to position byteCount - 1 - i:
            // 0x0102 with byteCount 3 yields {0x00, 0x01, 0x02}, and bytes above byteCount are
            // dropped.
            data[(byteCount - i) - 1] = (byte) ((int) ((value >> (i * 8)) & 255));
            index = i + 1;
        }
    }

    public static byte[] hexToBytes(String str) {
        // An odd length is rejected before the character check; an empty string skips the regex
        // and yields an empty array.
        if (str.length() % 2 != 0) {
            throw new IllegalArgumentException("Input string must contain an even number of characters");
        } else if (str.length() <= 0 || str.matches("^[0-9a-fA-F]+$")) {
            int len = str.length();
            byte[] data = new byte[(len / 2)];
            for (int i = 0; i < len; i += 2) {
                // Each pair becomes one byte, first character as the high nibble: "1F" gives (1 <<
                // 4) + 15 = 31.
                data[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4) + Character.digit(str.charAt(i + 1), 16));
            }
            return data;
        } else {
            throw new IllegalArgumentException("Input string can only contain hex characters");
        }
    }

    public static byte[] concat(byte[]... r) {
        int resultlength = 0;
        for (byte[] array : r) {
            resultlength += array.length;
        }
        byte[] result = new byte[resultlength];
        int pos = 0;
        for (byte[] array2 : r) {
            System.arraycopy(array2, 0, result, pos, array2.length);
            pos += array2.length;
        }
        return result;
    }

    public static char[] toHexChars(byte b) {
        // Masking first keeps negative bytes inside the 16-entry table: -1 becomes 255 and yields
        // 'F', 'F'.
        int v = b & 255;
        return new char[]{HEX_DIGITS[v >>> 4], HEX_DIGITS[v & 15]};
    }

    public static int unsignedByte(byte value) {
        return value & 255;
    }

    public static long littleEndianToLong(byte[] littleEndian) {
        if (littleEndian.length <= 8) {
            long total = 0;
            for (int i = 0; i < littleEndian.length; i++) {
                // Byte i fills bits 8*i to 8*i+7, so {0x01, 0x02} gives 0x0201 = 513; an empty
                // array gives 0.
                total |= ((long) unsignedByte(littleEndian[i])) << (i * 8);
            }
            return total;
        }
        throw new IllegalArgumentException("Byte value exceeds length of long!");
    }

    public static int bigEndianToInt(byte[] bigEndian) {
        if (bigEndian.length <= 4) {
            // Narrowing keeps the low 32 bits, so {0xFF, 0xFF, 0xFF, 0xFF} comes out as -1.
            return (int) bigEndianToLong(bigEndian);
        }
        throw new IllegalArgumentException("Byte value exceeds length of int!");
    }

    public static long bigEndianToLong(byte[] bigEndian) {
        if (bigEndian.length <= 8) {
            long total = 0;
            int i = 0;
            while (i < bigEndian.length) {
                // The last byte is the lowest, so {0x01, 0x02} gives 0x0102 = 258.
                total |= ((long) unsignedByte(bigEndian[(bigEndian.length - i) - 1])) << (i * 8);
                i++;
            }
            return total;
        }
        throw new IllegalArgumentException("Byte value exceeds length of long!");
    }

    public static String base64Encode(byte[] bytes) {
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }

    public static String toHex(byte[] data) {
        char[] result = new char[(data.length * 2)];
        for (int i = 0; i < data.length; i++) {
            byte it = data[i];
            char[] hexChars = toHexChars(it);
            int i2 = i * 2;
            result[i2] = hexChars[0];
            result[i2 + 1] = hexChars[1];
        }
        return new String(result);
    }
}
