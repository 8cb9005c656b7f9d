package com.sellaren.ips.internal.obfuscated;

/**
 * A map download that failed: the gray-log step at which it failed and its cause.
 */
public class MapDownloadException extends Exception {

    public MapDownloadException(GrayLogStep step, Throwable cause) {
        super(step.getDescription(), cause);
    }
}
