package com.ixvetra.wex.issgroup.location.provider

import android.app.Notification

/** The foreground notification a provider shows while it is positioning. */
interface NotificationCallback {
    val notificationId: Int

    fun createNotification(): Notification
}
