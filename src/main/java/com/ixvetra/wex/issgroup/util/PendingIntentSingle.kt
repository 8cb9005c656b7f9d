package com.ixvetra.wex.issgroup.util

import android.content.Context

/**
 * Set-up for Singles that a PendingIntent broadcast with [action] resolves. The app only sets it
 * up at start; no caller creates such a Single yet.
 */
object PendingIntentSingle {
    lateinit var context: Context
        private set
    lateinit var action: String
        private set

    fun initWith(context: Context, action: String) {
        this.context = context.applicationContext
        this.action = action
    }
}
