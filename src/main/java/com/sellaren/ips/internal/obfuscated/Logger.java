/*
 * Prints tagged log lines to standard output, filtered by one static level shared by all callers
 * and by a set of tags that bypass that level. Logging goes through the Companion instance, whose
 * debug, warn and error methods pass the default tag to their tag-taking variants. enabledTags
 * returns the set itself, not a copy, so tags added to it take effect at once.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A simple logging class. By default, only warnings and errors are logged. Others can be enabled.
 */
public final class Logger {

    public static final Companion Companion = new Companion(null);

    private static final String TAG = "fernwick";

    /**
     * With the starting WARNING level, warnings and errors print, while debug lines print only for
     * enabled tags.
     */
    private static LogLevel level = LogLevel.WARNING;

    private static final Set<String> enabledTags = (Set) (new LinkedHashSet());


    public static final String tag() {
        return TAG;
    }


    public static final LogLevel level() {
        return level;
    }


    public static final Set<String> enabledTags() {
        return enabledTags;
    }


    /**
     * Every instance prints as the shared static level, not as any state of its own.
     */
    @Override
    public String toString() {
        return level.toString();
    }


    public static final class Companion {

        /**
         * Log level DEBUG.
         */
        public final void debug(String msg) {
            this.debugFor(TAG, msg);
        }

        /**
         * Log level DEBUG.
         */
        public final void debugFor(String tag, String msg) {
            // Only the DEBUG level prints debug lines for every tag. At any other level, INFO
            // included, they print only for tags in enabledTags.
            if (level == LogLevel.DEBUG || CollectionsKt.contains(enabledTags, tag)) {
                String line = tag + ": " + msg;
                System.out.println(line);
            }

        }


        /**
         * Log level ERROR.
         */
        public final void error(String msg) {
            this.errorFor(TAG, msg);
        }


        /**
         * Log level ERROR.
         */
        public final void errorFor(String tag, String msg) {
            // Every level except QUIET lets errors through. Under QUIET, an error prints only if
            // its tag is in enabledTags.
            if (level == LogLevel.DEBUG
                || level == LogLevel.INFO
                || level == LogLevel.WARNING
                || level == LogLevel.ERROR
                || CollectionsKt.contains(enabledTags, tag)) {
                String line = tag + ": " + msg;
                System.out.println(line);
            }

        }

        /**
         * @return Wether the log level allow for debug messages to pass.
         */
        public final boolean isDebugEnabled() {
            return level == LogLevel.DEBUG;
        }


        /**
         * Log level WARNING.
         */
        public final void warnFor(String tag, String msg) {
            // Passes at DEBUG, INFO and WARNING. At ERROR or QUIET a warning needs its tag in
            // enabledTags; for example, level ERROR with the default tag enabled still prints it.
            if (level == LogLevel.DEBUG
                || level == LogLevel.INFO
                || level == LogLevel.WARNING
                || CollectionsKt.contains(enabledTags, tag)) {
                String line = tag + ": " + msg;
                System.out.println(line);
            }

        }


        /**
         * @return the tag to use.
         */
        public final String getTag() {
            return Logger.tag();
        }


        /**
         * @return the log level to use.
         */
        public final LogLevel getLevel() {
            return Logger.level();
        }


        /**
         * Log level WARNING.
         */
        public final void warn(String msg) {
            this.warnFor(TAG, msg);
        }


        private Companion() {
        }


        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
