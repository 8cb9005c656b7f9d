/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), the crash-reporting
 * service behind CrashlyticsTree. The real service needs a Firebase project and its backend, which
 * this app does not carry. The stand-in takes what would be reported (the user id, log lines and
 * exceptions), and neither keeps nor sends it.
 */
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String identifier) {
    }

    public void log(String message) {
    }

    public void recordException(Throwable throwable) {
    }
}
