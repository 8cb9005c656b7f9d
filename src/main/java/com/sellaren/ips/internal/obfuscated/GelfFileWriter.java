/*
 * Appends each GelfMessage to a file as one encoded line, encoding into memory first so the whole
 * line reaches the file in a single write.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes GELF messages to a file, one JSON object a line, appending.
 */
public class GelfFileWriter implements MessageWriter {
    private final File file;
    private final GelfEncoder encoder = new GelfEncoder();

    public GelfFileWriter(File file) {
        this.file = file;
    }

    @Override
    public synchronized void write(GelfMessage message) throws IOException {
        // If encoding throws, nothing has been written, so the file gets no partial line.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        encoder.write(message, bytes);
        bytes.write('\n');
        // The file is reopened in append mode and closed for each message, so no handle is held
        // between writes; synchronized keeps lines from concurrent callers apart.
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            bytes.writeTo(out);
        }
    }
}
