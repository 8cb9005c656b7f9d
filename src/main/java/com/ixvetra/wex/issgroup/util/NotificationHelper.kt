/*
 * Creates the navigation and uploader channels on construction, then hands out notification
 * builders on those channels. Callers may adjust a builder before passing it to notify with an id
 * they choose, and cancel removes the notification by that id.
 */
package com.ixvetra.wex.issgroup.util

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.ixvetra.wex.issgroup.R

/**
 * Builds the app's notifications: the ongoing one of the indoor navigation and those of file
 * uploads. Creates their channels first.
 */
class NotificationHelper(private val context: Context) {
    private val manager = NotificationManagerCompat.from(context)

    /**
     * Channels exist only from Android 8.0; below that, the channel id given to the builders is
     * ignored. Creating a channel that already exists keeps the user's settings for it.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(
                CHANNEL_NAVIGATION, context.getString(R.string.notification_channel_navigation),
                NotificationManager.IMPORTANCE_LOW
            ))
            manager.createNotificationChannel(NotificationChannel(
                CHANNEL_UPLOADER, context.getString(R.string.notification_channel_uploader),
                NotificationManager.IMPORTANCE_LOW
            ))
        }
    }

    /**
     * Ongoing, so the user cannot swipe it away; it has a title but no text.
     */
    fun getNavigationNotification(): NotificationCompat.Builder =
        NotificationCompat.Builder(context, CHANNEL_NAVIGATION)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.notification_navigation_title))
            .setOngoing(true)

    /** A running upload; a negative [progress] (percent) shows an indeterminate bar. */
    fun getUploaderNotification(title: String, body: String, progress: Int): NotificationCompat.Builder =
        uploader(title, body)
            .setProgress(100, progress, progress < 0)
            .setOngoing(true)
            .setOnlyAlertOnce(true)

    /** A finished upload; tapping it sends [contentIntent] and dismisses it. */
    fun getUploaderNotification(title: String, body: String, contentIntent: PendingIntent): NotificationCompat.Builder =
        uploader(title, body)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)

    // Without the notification permission the system drops the notification.
    @SuppressLint("MissingPermission")
    fun notify(id: Int, builder: NotificationCompat.Builder) {
        // Posting again under the same id replaces the shown notification, so repeated progress
        // updates stay one entry.
        manager.notify(id, builder.build())
    }

    fun cancel(id: Int) {
        manager.cancel(id)
    }

    /**
     * Shared base of both upload variants, so they use the same channel and icon.
     */
    private fun uploader(title: String, body: String) =
        NotificationCompat.Builder(context, CHANNEL_UPLOADER)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body)

    /**
     * Channel ids persist on the device; a changed id makes a new channel and leaves the old one
     * in place.
     */
    companion object {
        private const val CHANNEL_NAVIGATION = "navigation"
        private const val CHANNEL_UPLOADER = "uploader"
    }
}
