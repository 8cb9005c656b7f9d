package com.ixvetra.wex.issgroup.util

import android.content.Context

/**
 * Set-up for Singles that a PendingIntent broadcast with an action resolves. The app only sets it
 * up at start; no caller creates such a Single yet, so nothing of the set-up is kept.
 */
object PendingIntentSingle {
    @Suppress("UNUSED_PARAMETER")
    fun initWith(context: Context, action: String) {
    }
}
