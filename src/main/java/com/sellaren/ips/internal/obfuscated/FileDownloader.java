/*
 * Contract for fetching a URL into a file under a cache directory within a timeout, reporting the
 * start and the progress to a listener.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.File;
import java.io.IOException;

public interface FileDownloader {

    interface ProgressListener {
        void onStart();
        /**
         * Called when download progresses
         */
        void onProgress(int progressCount, int size);
    }

    File download(String url, File cacheDir, int timeoutMs, ProgressListener progressListener) throws IOException, JsonParseException;
}
