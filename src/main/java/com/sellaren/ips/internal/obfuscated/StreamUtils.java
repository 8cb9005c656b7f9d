/*
 * Reads input streams into strings or byte arrays through one shared copy loop; none of these
 * methods close the streams they are given.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {
    public static String readToString(InputStream stream) throws IOException {
        try (ByteArrayOutputStream byteStream = new ByteArrayOutputStream()) {
            copyStream(stream, byteStream);
            // All collected bytes are decoded as UTF-8 at the end, so multi-byte characters split
            // across reads still decode intact.
            return byteStream.toString("UTF-8");
        }
    }

    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int length = inputStream.read(buffer);
            // read returns -1 at end of stream and, with a 1024-byte buffer, never returns 0, so
            // any value that is not positive ends the copy.
            if (length > 0) {
                outputStream.write(buffer, 0, length);
            } else {
                return;
            }
        }
    }

    /**
     * All the stream's bytes; size is the expected count, a hint only (-1 when unknown). A read
     * error is thrown as UncheckedIOException.
     */
    public static byte[] readBytes(InputStream stream, int size) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(Math.max(size, 32));
        try {
            copyStream(stream, byteStream);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return byteStream.toByteArray();
    }
}
