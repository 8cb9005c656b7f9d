package com.sellaren.ips.internal.obfuscated;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the downloaded map files, one per map key, in the app's files directory
 * ("sellaren-maps"), each named after its key with the extension of its map file type.
 */
public final class MapDataStore {
    private final File directory;

    public MapDataStore(File directory) {
        this.directory = directory;
    }

    /**
     * Moves a downloaded file in under its map key, in place of the key's earlier file.
     */
    public File put(String mapKey, File downloaded) throws IOException {
        remove(mapKey);
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("can't create " + directory);
        }
        File stored = new File(directory, mapKey + "." + MapFileTypes.detect(downloaded));
        Files.move(downloaded.toPath(), stored.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return stored;
    }

    /**
     * The map key's file, or null when none is kept.
     */
    public File get(String mapKey) {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith(mapKey + ".") && file.getName().indexOf('.', mapKey.length() + 1) < 0) {
                    return file;
                }
            }
        }
        return null;
    }

    public void remove(String mapKey) {
        File stored;
        while ((stored = get(mapKey)) != null && stored.delete()) {
        }
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public MapDataStore build() {
            return new MapDataStore(new File(context.getFilesDir(), "sellaren-maps"));
        }
    }
}
