/*
 * A singleton, reached through Companion.getInstance, that turns bias estimate entries, updates
 * and states into debug log lines under one tag. Each method builds its message before the debug
 * check runs. flush logs only the size of the history, not its arrays.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.List;

/**
 * Debug trace of the recursive radio bias estimate; it writes only when debug logging is on.
 */
public final class RadioDiagnostics {
    public static final Companion Companion = new Companion();
    private static final RadioDiagnostics INSTANCE = new RadioDiagnostics();
    private static final String TAG = "RadioDiagnostics";

    public void recordEstimate(RecursiveEstimate estimate) {
        // The estimate appears through its toString.
        log("entry " + estimate);
    }

    public void recordUpdate(double innovation, double innovationVariance) {
        log("innovation " + innovation + ", variance " + innovationVariance);
    }

    public void recordState(RecursiveEstimate estimate) {
        log("state " + estimate);
    }

    public void flush(List<double[]> history) {
        log("history of " + history.size() + " entries");
    }

    private void log(String message) {
        // The check runs on each call, so switching debug logging on or off takes effect at the
        // next record.
        if (Logger.Companion.isDebugEnabled()) {
            Logger.Companion.debugFor(TAG, message);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public RadioDiagnostics getInstance() {
            return INSTANCE;
        }
    }
}
