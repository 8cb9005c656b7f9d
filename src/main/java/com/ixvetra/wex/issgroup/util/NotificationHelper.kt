package com.ixvetra.wex.issgroup.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

/**
 * Builds and posts the app's notifications, and owns their channels.
 */
class NotificationHelper(private val context: Context) {

    companion object {
        private const val UPLOADER_CHANNEL_ID = "com.ixvetra.wex.issgroup.UPLOADER"
    }

    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(UPLOADER_CHANNEL_ID, "Uploads", NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    private fun uploaderBuilder(title: String, body: String) =
        NotificationCompat.Builder(context, UPLOADER_CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setContentTitle(title)
            .setContentText(body)

    /** An ongoing upload: [progress] in percent, or an indeterminate bar when it is negative. */
    fun getUploaderNotification(title: String, body: String, progress: Int): NotificationCompat.Builder =
        uploaderBuilder(title, body)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setProgress(100, progress.coerceAtLeast(0), progress < 0)

    /** A finished upload, opening [contentIntent] when tapped. */
    fun getUploaderNotification(title: String, body: String, contentIntent: PendingIntent): NotificationCompat.Builder =
        uploaderBuilder(title, body)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)

    fun notify(id: Int, builder: NotificationCompat.Builder) {
        manager.notify(id, builder.build())
    }

    fun cancel(id: Int) {
        manager.cancel(id)
    }
}
