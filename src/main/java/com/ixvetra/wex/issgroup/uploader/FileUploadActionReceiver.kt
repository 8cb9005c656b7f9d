/*
 * Writes a Base64-encoded file into the app cache, then runs its upload through FileUploadService
 * and mirrors progress in a notification with cancel, pause and resume actions. uploadFile builds
 * an upload Intent, and that Intent's intent-scheme URI string becomes the key for a progress
 * subject. It then broadcasts a caching intent, writes the file and broadcasts a resume intent.
 * onReceive routes each broadcast by action, and the resume path enqueues the work and feeds every
 * progress item to the subject and the notification. The companion maps are static, so getProgress
 * and cancel see only uploads started in the same process, and every upload shares one
 * notification id.
 */
package com.ixvetra.wex.issgroup.uploader

import android.app.Activity
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.os.PersistableBundle
import android.util.Base64

import androidx.core.app.NotificationCompat
import androidx.core.net.toFile

import com.ixvetra.wex.issgroup.R
import com.ixvetra.wex.issgroup.util.NotificationHelper

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URISyntaxException
import java.util.concurrent.TimeUnit

import kotlinx.parcelize.Parcelize

import timber.log.Timber

class FileUploadActionReceiver : BroadcastReceiver() {

    companion object {
        private val ACTION_CACHING = "com.ixvetra.wex.issgroup.ACTION_UPLOADER_CACHING"
        private val ACTION_PAUSE = "com.ixvetra.wex.issgroup.ACTION_UPLOADER_PAUSE"
        private val ACTION_RESUME = "com.ixvetra.wex.issgroup.ACTION_UPLOADER_RESUME"
        private val ACTION_CANCEL = "com.ixvetra.wex.issgroup.ACTION_UPLOADER_CANCEL"

        private val EXTRA_NOTIFICATION_ID = "EXTRA_NOTIFICATION_ID"
        private val EXTRA_NOTIFICATION_TEXTS = "EXTRA_NOTIFICATION_TEXTS"
        private val EXTRA_NOTIFICATION_FILE_PROGRESS = "EXTRA_NOTIFICATION_FILE_PROGRESS"
        private val EXTRA_ACTIVITY_INTENT = "EXTRA_ACTIVITY_INTENT"
        private val EXTRA_UPLOAD_INTENT = "EXTRA_UPLOAD_INTENT"

        /**
         * Maps a caller-chosen progressId to the upload key; reusing a progressId overwrites the
         * earlier entry, so only the newest upload stays reachable by that id.
         */
        private val uploadIntents: MutableMap<String, String> = HashMap()
        /**
         * Keyed by the upload Intent's URI string; two uploads whose intents give the same string
         * share a key, and the later subject replaces the earlier one.
         */
        private val progressSubjects: MutableMap<String, Subject<FileUploadService.FileProgress>> = HashMap()

        @Throws(IOException::class)
        fun uploadFile(activity: Activity, hash: String, fileName: String, file: String, uploadEndpoint: String, notificationTexts: NotificationTexts, headers: Map<String, String>? = null, metadata: Map<String, String>? = null, progressId: String? = null): String {
            val uri = getUriForFile(hash, fileName, activity)
            val uploadIntent = createUploadIntent(fileName, uri, uploadEndpoint, headers, metadata)
            val key = uploadIntent.toUri(Intent.URI_INTENT_SCHEME)

            if (progressId != null) {
                uploadIntents[progressId] = key
            }

            // A BehaviorSubject replays its latest item, so a getProgress subscriber that arrives
            // after this first onNext still receives the initial progress.
            val subject = BehaviorSubject.create<FileUploadService.FileProgress>()
            progressSubjects[key] = subject

            val progress = FileUploadService.FileProgress(key, fileName, 0, 0)

            val cachingIntent = prepareIntent(ACTION_CACHING, notificationTexts, activity)
                .also { it.putExtra(EXTRA_NOTIFICATION_FILE_PROGRESS, progress) }
            subject.onNext(progress)

            Timber.w("Sending broadcast: ${cachingIntent.toUri(0)}")
            activity.applicationContext.sendBroadcast(cachingIntent)

            cacheFile(uri, file, activity)

            uploadFileToServer(activity, uploadIntent, notificationTexts)

            return key
        }

        /**
         * An unknown progressId, or a key with no subject, yields an empty Observable that
         * completes at once without emitting.
         */
        fun getProgress(progressId: String): Observable<FileUploadService.FileProgress> {
            return uploadIntents[progressId]?.let { intentUri ->
                val subject = progressSubjects[intentUri]
                if (subject == null) Completable.complete().toObservable<FileUploadService.FileProgress>() else subject
            } ?: Completable.complete().toObservable<FileUploadService.FileProgress>()
        }

        @Throws(URISyntaxException::class)
        fun cancel(progressId: String) {
            uploadIntents[progressId]?.let { intentUri ->
                val uploadIntent = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME)
                FileUploadService.cancelWork(uploadIntent)
            }
        }

        /**
         * This does not upload by itself: it broadcasts ACTION_RESUME carrying the upload intent,
         * and onResumeUpload enqueues the actual work.
         */
        private fun uploadFileToServer(activity: Activity, uploadIntent: Intent, texts: NotificationTexts) {
            val resumeIntent = prepareIntent(ACTION_RESUME, texts, activity)
                .also { it.putExtra(EXTRA_UPLOAD_INTENT, uploadIntent) }

            Timber.w("Sending broadcast: ${resumeIntent.toUri(0)}")
            activity.applicationContext.sendBroadcast(resumeIntent)
        }

        // Writes the Base64-encoded file content into the cache, unless it is already there
        @Throws(IOException::class)
        private fun cacheFile(fileUri: Uri, file: String, context: Context) {
            val fileToWrite = fileUri.toFile()

            // An existing file at the hash/name path is reused without being rewritten, and no new
            // deletion job is scheduled for it.
            if (!fileToWrite.exists()) {
                val bytes = Base64.decode(file, Base64.DEFAULT)
                val stream = BufferedOutputStream(FileOutputStream(fileToWrite))
                try {
                    stream.write(bytes)
                } finally {
                    stream.close()
                }

                scheduleForDeletion(context, fileUri)
            }
        }

        @Throws(IOException::class)
        private fun getUriForFile(hash: String, fileName: String, context: Context): Uri {
            val cacheDir = context.cacheDir
            val fileDir = File(cacheDir, hash)
            val target = File(fileDir, fileName)

            val cachePath = cacheDir.canonicalPath
            val fileDirPath = fileDir.canonicalPath
            // A hash that resolves to cacheDir itself, such as ".", passes this check, so the file
            // then lands directly in cacheDir.
            if (fileDirPath != cachePath && !fileDirPath.startsWith(cachePath + File.separator)) {
                throw IOException("Invalid cache directory: $hash")
            }
            if (!target.canonicalPath.startsWith(fileDirPath + File.separator)) {
                throw IOException("Invalid file name: $fileName")
            }

            if (!fileDir.exists()) {
                fileDir.mkdir()
            }

            return Uri.fromFile(target)
        }

        private fun scheduleForDeletion(context: Context, uri: Uri) {
            val bundle = PersistableBundle()
            bundle.putString("EXTRA_FILE_PATH", uri.path)

            // The job id comes from the Uri's hash, so scheduling the same Uri again reuses the
            // id. The job is persisted and runs no sooner than one day later.
            val builder = JobInfo.Builder(uri.hashCode(), ComponentName(context, DeleteJobService::class.java))
                .setExtras(bundle)
                .setPersisted(true)
                .setMinimumLatency(TimeUnit.DAYS.toMillis(1)) // 1 Day

            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            scheduler.schedule(builder.build())
        }

        @Suppress("MemberVisibilityCanBePrivate")
        private fun prepareIntent(action: String, texts: NotificationTexts, activity: Activity): Intent {
            val context = activity.applicationContext

            val actionIntent = Intent(activity, activity.javaClass)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val activityIntent = PendingIntent.getActivity(context, 0, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val intent = Intent(activity.applicationContext, FileUploadActionReceiver::class.java)
            intent.action = action
            intent.putExtra(EXTRA_ACTIVITY_INTENT, activityIntent)
            intent.putExtra(EXTRA_NOTIFICATION_ID, 87562337)
            intent.putExtra(EXTRA_NOTIFICATION_TEXTS, texts)
            return intent
        }

        /**
         * The Intent has no component or action, and its data is the cache file Uri. Its URI form
         * serves as the progress key, and FileUploadService receives it as the description of the
         * work.
         */
        private fun createUploadIntent(filename: String, file: Uri, target: String, headers: Map<String, String>? = null, metadata: Map<String, String>? = null): Intent {
            val intent = Intent()
            intent.data = file
            intent.putExtra("EXTRA_FILENAME", filename)
            intent.putExtra("EXTRA_UPLOAD_URL", target)

            if (headers != null) {
                val headerBundle = Bundle()
                headers.keys.forEach { key -> headerBundle.putString(key, headers[key]) }
                intent.putExtra("EXTRA_HEADERS", headerBundle)
            }

            if (metadata != null) {
                val metadataBundle = Bundle()
                metadata.keys.forEach { key -> metadataBundle.putString(key, metadata[key]) }
                intent.putExtra("EXTRA_METADATA", metadataBundle)
            }

            return intent
        }
    }

    /**
     * Collects the upload subscriptions made in onResumeUpload.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()

    /**
     * context and helper are set at the start of each onReceive call, and every handler below
     * relies on them.
     */
    private lateinit var context: Context
    private lateinit var helper: NotificationHelper

    override fun onReceive(context: Context, intent: Intent) {
        Timber.w("Receiving broadcast: ${intent.toUri(0)}")

        this.context = context
        this.helper = NotificationHelper(context)

        // Broadcasts with any other action are ignored.
        when(intent.action) {
            ACTION_CACHING -> onCacheFile(intent)
            ACTION_PAUSE -> onPauseUpload(intent)
            ACTION_CANCEL -> onCancelUpload(intent)
            ACTION_RESUME -> onResumeUpload(intent)
            else -> {}
        }
    }

    private fun onCacheFile(intent: Intent) {
        Timber.d("Caching file: ${intent.toUri(0)}")

        // The texts extra is required: prepareIntent always sets it, and a broadcast without it
        // throws here.
        val texts = intent.getParcelableExtra<NotificationTexts>(EXTRA_NOTIFICATION_TEXTS)!!
        val progress = intent.getParcelableExtra<FileUploadService.FileProgress>(EXTRA_NOTIFICATION_FILE_PROGRESS)

        sendProgressNotification(intent, texts.uploading.title, texts.uploading.body, false, progress)
    }

    private fun onResumeUpload(intent: Intent) {
        Timber.d("Resume intent: ${intent.toUri(0)}")

        val uploadIntent = intent.getParcelableExtra<Intent>(EXTRA_UPLOAD_INTENT)
        if (uploadIntent != null) {
            val intentUri = uploadIntent.toUri(Intent.URI_INTENT_SCHEME)
            val progressSubject = progressSubjects[intentUri]

            val texts = intent.getParcelableExtra<NotificationTexts>(EXTRA_NOTIFICATION_TEXTS)!!
            var progress = intent.getParcelableExtra<FileUploadService.FileProgress>(EXTRA_NOTIFICATION_FILE_PROGRESS)
                ?: uploadIntent.progressFromUploadIntent()

            // Initial progress notification
            sendProgressNotification(intent, texts.uploading.title, texts.uploading.body, false, progress)
            progressSubject?.onNext(progress)

            // The lock guards the shared progress variable, which is written in doOnNext and read
            // in the subscriber. throttleLatest delivers items on its own scheduler thread.
            val lock = Any()
            val observable = FileUploadService.enqueueWork(context, uploadIntent)
                .doOnNext { nextProgress ->
                    synchronized(lock) {
                        progress = nextProgress
                        progressSubject?.onNext(progress)
                        // The latest progress is stored on this same intent, which createAction
                        // turns into the notification's action PendingIntents, so pause and resume
                        // carry it.
                        intent.putExtra(EXTRA_NOTIFICATION_FILE_PROGRESS, progress)

                        // Cancel, pause and complete are handled here for every item, without
                        // throttling. Plain UPLOADING updates reach the subscriber through
                        // throttleLatest, at most one per second.
                        when (progress.status) {
                            FileUploadService.UploadStatus.CANCELED -> helper.cancel(87562337)
                            FileUploadService.UploadStatus.PAUSED -> sendProgressNotification(intent, texts.uploading.title, texts.uploading.body, true, progress)
                            FileUploadService.UploadStatus.COMPLETED -> sendCompletedNotification(intent, texts.completed.title, texts.completed.body, progress)
                            else -> {
                                // no-op
                            }
                        }
                    }
                }
                .throttleLatest(1000, TimeUnit.MILLISECONDS)

            val disposable = observable.subscribe(
                { currentProgress ->
                    Timber.d("Current progress: ${currentProgress.toProgress()}, ${currentProgress.status}")

                    when (currentProgress.status) {
                        FileUploadService.UploadStatus.UPLOADING -> synchronized(lock) {
                            // This checks the latest shared progress, not the throttled item, so a
                            // late UPLOADING item cannot overwrite a paused or completed
                            // notification that arrived meanwhile.
                            if (progress.status == FileUploadService.UploadStatus.UPLOADING) {
                                sendProgressNotification(intent, texts.uploading.title, texts.uploading.body, false, progress)
                            }
                        }
                        else -> {
                            // no-op
                        }
                    }
                },
                { throwable ->
                    Timber.e(throwable, "Upload failed")
                    // A failure shows the error texts with the last known progress and passes the
                    // error on to getProgress subscribers.
                    sendCompletedNotification(intent, texts.error.title, texts.error.body, progress)
                    progressSubject?.onError(throwable)
                },
                {
                    // Once the subject completes, new getProgress subscribers receive only the
                    // completion.
                    progressSubject?.onComplete()
                }
            )

            disposable.addTo(this.disposable)
        }
        else {
            Timber.w("Upload intent not set, aborting.")
        }
    }

    private fun onPauseUpload(intent: Intent) {
        Timber.d("Pause intent: ${intent.toUri(0)}")

        val uploadIntent = intent.getParcelableExtra<Intent>(EXTRA_UPLOAD_INTENT)
        if (uploadIntent != null) {
            // Pause and cancel both pass the upload intent to FileUploadService, which identifies
            // the work from it.
            FileUploadService.pauseWork(uploadIntent)
        }
        else {
            Timber.w("Upload intent not set, aborting.")
        }
    }

    private fun onCancelUpload(intent: Intent) {
        Timber.d("Cancel intent: ${intent.toUri(0)}")

        val uploadIntent = intent.getParcelableExtra<Intent>(EXTRA_UPLOAD_INTENT)
        if (uploadIntent != null) {
            FileUploadService.cancelWork(uploadIntent)
        }
    }

    @Suppress("SameParameterValue")
    private fun createAction(action: String, intent: Intent, icon: Int, title: Int): NotificationCompat.Action {
        // This changes the action of the shared intent. PendingIntents with different actions are
        // distinct, so the cancel and pause/resume actions coexist, and FLAG_CANCEL_CURRENT
        // replaces an earlier one that has the same action.
        intent.action = action

        val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        return NotificationCompat.Action(icon, context.getString(title), pendingIntent)
    }


    private fun sendProgressNotification(intent: Intent, notificationTitle: String, notificationBody: String, paused: Boolean, progress: FileUploadService.FileProgress?) {
        // The value is a percentage. For example, 250 of 1000 bytes gives 0.25, then 25.0, then
        // 25. A null progress gives -1. With both byte counts at 0 the ratio is NaN, and toInt()
        // turns that into 0.
        val progressValue = progress.toProgress()?.times(100) ?: -1.0

        val uploaderNotification = helper.getUploaderNotification(
            formatProgress(notificationTitle, progress),
            formatProgress(notificationBody, progress),
            progressValue.toInt()
        )

        // Cancel is always offered; the second action is resume when the upload is paused and
        // pause otherwise.
        uploaderNotification.addAction(createAction(ACTION_CANCEL, intent, R.drawable.ic_close_black_24dp, R.string.notification_uploader_cancel))

        if (paused) {
            uploaderNotification.addAction(createAction(ACTION_RESUME, intent, R.drawable.ic_refresh_black_24dp, R.string.notification_uploader_resume))
        }
        else {
            uploaderNotification.addAction(createAction(ACTION_PAUSE, intent, R.drawable.ic_pause_black_24dp, R.string.notification_uploader_pause))
        }

        // Every upload uses this one id, so a second concurrent upload replaces the first one's
        // notification. The CANCELED branch removes it by the same id.
        helper.notify(87562337, uploaderNotification)
    }

    private fun sendCompletedNotification(intent: Intent, notificationTitle: String, notificationBody: String, progress: FileUploadService.FileProgress?) {
        // prepareIntent always adds this PendingIntent, so tapping the completed or error
        // notification reopens the activity.
        val activityIntent = intent.getParcelableExtra<PendingIntent>(EXTRA_ACTIVITY_INTENT)!!
        val uploaderNotification = helper.getUploaderNotification(
            formatProgress(notificationTitle, progress),
            formatProgress(notificationBody, progress),
            activityIntent
        )

        helper.notify(87562337, uploaderNotification)
    }

    private fun formatProgress(formattedTitle: String, progress: FileUploadService.FileProgress?): String {
        // The text is a format string with three positional arguments: filename, bytesTotal and
        // the ratio from 0 to 1. For example, "Uploading %1$s" with a.pdf gives "Uploading a.pdf".
        // When progress is null, all three arguments are null.
        return String.format(formattedTitle, progress?.filename, progress?.bytesTotal, progress.toProgress())
    }

    private fun Intent.progressFromUploadIntent(): FileUploadService.FileProgress {
        return FileUploadService.progressFromIntent(this)
    }

    private fun FileUploadService.FileProgress?.toProgress(): Double? {
        // Returns bytesUploaded divided by bytesTotal, as a fraction rather than a percentage, or
        // null when there is no progress.
        return this?.let { it.bytesUploaded / it.bytesTotal.toDouble() }
    }

    @Parcelize
    data class NotificationText(val title: String, val body: String) : Parcelable

    @Parcelize
    data class NotificationTexts(val uploading: NotificationText, val completed: NotificationText, val error: NotificationText) : Parcelable
}
