/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), the crash-reporting
 * service behind CrashlyticsTree. The real service needs a Firebase project and its backend, which
 * this app does not carry. The stand-in keeps what would be reported (the user id, the latest log
 * lines and recorded exceptions) in memory and sends nothing.
 */
package com.google.firebase.crashlytics;

import java.util.ArrayDeque;
import java.util.Deque;

public final class FirebaseCrashlytics {
    private static final int MAX_ENTRIES = 64;
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Deque<String> logs = new ArrayDeque<>();
    private final Deque<Throwable> exceptions = new ArrayDeque<>();
    private String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier;
    }

    public synchronized void log(String message) {
        add(logs, message);
    }

    public synchronized void recordException(Throwable throwable) {
        add(exceptions, throwable);
    }

    private static <T> void add(Deque<T> entries, T entry) {
        if (entries.size() == MAX_ENTRIES) entries.removeFirst();
        entries.addLast(entry);
    }
}
