package com.sellaren.ips.internal.obfuscated;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import kotlin.Pair;

/**
 * Opens the entries of a map file's zip.
 */
public final class ZipUtils {
    private ZipUtils() {
    }

    /**
     * The entry and a stream of its bytes, which the caller closes; a missing entry throws
     * IllegalStateException.
     */
    public static Pair<ZipEntry, BufferedInputStream> openEntry(ZipFile zipFile, String name) {
        ZipEntry entry = zipFile.getEntry(name);
        if (entry == null) {
            throw new IllegalStateException("no entry " + name + " in " + zipFile.getName());
        }
        try {
            return new Pair<>(entry, new BufferedInputStream(zipFile.getInputStream(entry)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
