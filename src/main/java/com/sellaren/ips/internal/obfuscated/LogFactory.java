/*
 * Keeps one global logger that getGrayLogger reads without locking. initialize and shutdown are
 * synchronized so they can't interleave.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the SDK's gray logger. Until initialize has run, and after shutdown, the logger drops its
 * messages; once initialized, they are written to graylog.gelf in the log directory.
 */
public final class LogFactory {
    /**
     * Its consumer ignores every message, so logging before initialize costs nothing and never
     * fails.
     */
    private static final GrayLogger DROPPING = new GrayLogger(message -> { }, "", new HashMap<>());
    /**
     * volatile so callers of getGrayLogger see the newest logger without taking the lock.
     */
    private static volatile GrayLogger grayLogger = DROPPING;
    private static WorkQueue queue;

    private LogFactory() {
    }

    public static synchronized void initialize(String apiKeyId, List<String> mapKeys, String deviceId, String sdkVersion, MainScheduler scheduler) {
        // Stops any earlier queue first, so calling initialize twice leaves only one writer.
        shutdown();
        File file = new File(EventBus2.getLogDirectory(scheduler.getContext()), "graylog.gelf");
        queue = new WorkQueue(new GelfFileWriter(file), scheduler, new ExponentialRetrier());
        Map<String, String> fields = new HashMap<>();
        fields.put("apiKeyId", apiKeyId);
        // Mapkeys are joined with commas; an empty list gives an empty string.
        fields.put("mapKeys", String.join(",", mapKeys));
        fields.put("sdkVersion", sdkVersion);
        grayLogger = new GrayLogger(queue, deviceId, fields);
    }

    public static synchronized void shutdown() {
        if (queue != null) {
            queue.stop();
            queue = null;
        }
        grayLogger = DROPPING;
    }

    public static GrayLogger getGrayLogger() {
        return grayLogger;
    }

    /**
     * Returns the same logger as getGrayLogger.
     */
    public static GrayLogger timeProvider() {
        return grayLogger;
    }
}
