package com.ixvetra.wex.issgroup.util

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Hands Timber's info, warning and error logs to the crash reporter, whose reports carry the
 * installation id as the user id. Throwables logged as errors are recorded as exceptions.
 */
class CrashlyticsTree(@Suppress("UNUSED_PARAMETER") context: Context, installationId: String) : Timber.Tree() {
    private val crashlytics = FirebaseCrashlytics.getInstance()

    init {
        crashlytics.setUserId(installationId)
    }

    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.INFO

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        crashlytics.log("$priority/${tag ?: "WeX"}: $message")
        if (t != null && priority >= Log.ERROR) crashlytics.recordException(t)
    }
}
