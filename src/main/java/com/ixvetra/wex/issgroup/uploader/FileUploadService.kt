/*
 * Uploads a local file to a tus server from a background job and reports progress through an
 * RxJava Observable. Nothing is enqueued until the Observable returned by enqueueWork is
 * subscribed; at that point a JobData holding the emitter is stored under the intent's URI string.
 * onHandleWork looks up that entry, builds a client and an upload from the intent extras, and
 * sends chunks while the shared status stays UPLOADING. cancelWork and pauseWork change that
 * status from other threads to stop the loop, and the entry is removed when the job ends.
 */
package com.ixvetra.wex.issgroup.uploader

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable

import androidx.core.app.JobIntentService

import com.google.gson.annotations.SerializedName

import io.reactivex.Emitter
import io.reactivex.Observable
import io.tus.android.client.TusPreferencesURLStore
import io.tus.java.client.TusClient
import io.tus.java.client.TusExecutor

import kotlinx.parcelize.Parcelize

import java.io.File
import java.io.FileNotFoundException
import java.net.URL
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

import timber.log.Timber

class FileUploadService : JobIntentService() {

    companion object {
        private const val JOB_ID = 12022020
        // Keyed by the intent's URI form, so pause/cancel calls can find the running job
        private val jobDataMap: MutableMap<String, JobData> = ConcurrentHashMap()

        /**
         * Each subscription overwrites the map entry for the same intent URI and enqueues the
         * intent again, so only the newest subscriber receives progress.
         */
        fun enqueueWork(
            context: Context,
            intent: Intent
        ): Observable<FileProgress> {
            return Observable.create<FileProgress> {
                Timber.d("enqueuing work")
                jobDataMap[intent.toUri(Intent.URI_INTENT_SCHEME)] =
                    JobData(it)
                JobIntentService.enqueueWork(
                    context,
                    FileUploadService::class.java,
                    JOB_ID,
                    intent
                )
            }
        }

        /**
         * This only sets a flag, which the upload loop checks before its next chunk; an intent
         * with no running entry is ignored.
         */
        fun cancelWork(intent: Intent) {
            intent.toUri(Intent.URI_INTENT_SCHEME).let {
                if (jobDataMap.containsKey(it)) {
                    jobDataMap[it]?.status =
                        UploadStatus.CANCELED
                }
            }
        }

        /**
         * PAUSED stops the loop just as CANCELED does, and in both cases the local file is kept.
         */
        fun pauseWork(intent: Intent) {
            intent.toUri(Intent.URI_INTENT_SCHEME).let {
                if (jobDataMap.containsKey(it)) {
                    jobDataMap[it]?.status =
                        UploadStatus.PAUSED
                }
            }
        }

        /**
         * Builds the starting zero-offset snapshot without running a job, but it still opens the
         * file to read its size, and it throws if the intent has no data URI or no filename extra.
         */
        fun progressFromIntent(intent: Intent): FileProgress {
            val intentId = intent.toUri(Intent.URI_INTENT_SCHEME)
            val fileUri = intent.data!!
            val filename = intent.getStringExtra(
                INTENT_EXTRA_FILENAME
            )!!
            val upload =
                TusFileUpload(
                    filename,
                    fileUri
                )
            return FileProgress(
                uploadId = intentId,
                filename = upload.metadata["filename"] ?: "unknown",
                bytesUploaded = 0L,
                bytesTotal = upload.size
            )
        }

        const val INTENT_EXTRA_METADATA = "EXTRA_METADATA"
        const val INTENT_EXTRA_UPLOAD_URL = "EXTRA_UPLOAD_URL"
        const val INTENT_EXTRA_HEADERS = "EXTRA_HEADERS"
        const val INTENT_EXTRA_FILENAME = "EXTRA_FILENAME"
    }

    enum class UploadStatus {
        @SerializedName("uploading")
        UPLOADING,

        @SerializedName("paused")
        PAUSED,

        @SerializedName("canceled")
        CANCELED,

        @SerializedName("completed")
        COMPLETED
    }

    @Parcelize
    data class FileProgress(
        val uploadId: String,
        val filename: String,
        val bytesUploaded: Long,
        val bytesTotal: Long,
        val status: UploadStatus = UploadStatus.UPLOADING
    ) : Parcelable

    internal data class JobData(
        val emitter: Emitter<FileProgress>,
        @Volatile var status: UploadStatus = UploadStatus.UPLOADING
    )

    private fun progressWithStatus(intentId: String, filename: String, fileSize: Long, offset: Long, status: UploadStatus): FileProgress {
        return FileProgress(
            intentId,
            filename,
            offset,
            fileSize,
            status
        )
    }

    override fun onHandleWork(intent: Intent) {
        val intentId = intent.toUri(Intent.URI_INTENT_SCHEME)
        val jobData = jobDataMap[intentId]

        // No entry means no subscriber registered this intent, or its job already ended and
        // removed it.
        jobData ?: run {
            Timber.d("No intent data, skipping")
            return
        }

        val emitter = jobData.emitter

        Timber.d("Start working on the intent $intent")

        val fileUri = intent.data
        val extras = intent.extras
        // Despite its name, this holds the upload creation URL, which is used both for the client
        // and as the fingerprint prefix.
        val metadata = extras?.getString(INTENT_EXTRA_UPLOAD_URL)
        try {
            requireNotNull(metadata) { "EXTRA_UPLOAD_URL missing in Intent bundle" }
            if (fileUri == null) throw FileNotFoundException("File URI not specified")
            val client =
                createTusClient(metadata, intent)
            createUploadFromIntent(intent, fileUri, metadata)
                .let { upload ->
                    Timber.d("Trying to upload " + upload.metadata["filename"])
                    // Entries are merged after the filename is set, so a "filename" key here
                    // replaces it; a non-string value makes getString return null, and the !! then
                    // fails the job through onError.
                    intent.extras?.getBundle(INTENT_EXTRA_METADATA)?.let { bundle ->
                        upload.metadata.apply {
                            bundle.keySet().forEach { key ->
                                set(
                                    key,
                                    bundle.getString(key)!!
                                )
                            }
                        }
                    }
                    // TusExecutor's makeAttempts can call this block more than once after some
                    // failures, so each attempt resumes the upload and emits progress again.
                    TusBlockExecutor {
                        val uploader =
                            client.resumeOrCreateUpload(
                                upload
                            )
                        // Each chunk is 65536 bytes, so a 1,048,576-byte file takes 16 uploadChunk
                        // calls.
                        uploader.chunkSize = 64 * 1024
                        val filename = upload.metadata["filename"] ?: "unknown"
                        var uploadSize = upload.size
                        var lastOffset = uploader.offset
                        // Progress is emitted before each chunk, so the offset it reports trails
                        // by one chunk; a return of -1 means the input is exhausted.
                        while (jobData.status == UploadStatus.UPLOADING) {
                            uploadSize = upload.size
                            lastOffset = uploader.offset
                            emitter?.onNext(progressWithStatus(intentId, filename, uploadSize, lastOffset, jobData.status))
                            if (uploader.uploadChunk() <= -1) break
                        }
                        lastOffset = uploader.offset
                        Timber.d(upload.metadata["filename"] + " uploaded.")
                        uploader.finish()
                        // Only a loop that ended with the status unchanged becomes COMPLETED and
                        // deletes the local file.
                        if (jobData.status == UploadStatus.UPLOADING) {
                            jobData.status = UploadStatus.COMPLETED
                            File(fileUri.path!!).delete()
                        }
                        emitter?.onNext(progressWithStatus(intentId, filename, uploadSize, lastOffset, jobData.status))
                        emitter?.onComplete()
                    }
                        .makeAttempts()
                }
        } catch (e: Exception) {
            Timber.e(e, "Error occurred: ${e.message}")
            // The finally block removes the entry whether the job succeeds or fails, so later
            // pause or cancel calls become no-ops.
            emitter?.onError(e)
        } finally {
            jobDataMap.remove(intentId)
        }
    }

    private fun createUploadFromIntent(
        intent: Intent,
        fileUri: Uri,
        targetUploadUrl: String
    ): TusFileUpload {
        return intent.getStringExtra(
            INTENT_EXTRA_FILENAME
        )!!.let {
            TusFileUpload(
                it,
                fileUri,
                Uri.parse(targetUploadUrl)
            )
        }
    }

    private fun createTusClient(
        targetUploadUrl: String?,
        intent: Intent
    ): TusClient {
        val client = TusClient()
        client.apply {
            uploadCreationURL = URL(targetUploadUrl)
            intent.extras?.getBundle(INTENT_EXTRA_HEADERS)?.let { bundle ->
                HashMap<String, String>().apply {
                    bundle.keySet().forEach { key -> put(key, bundle.getString(key)!!) }
                }.let { headers -> setHeaders(headers) }
            }
            // Upload URLs are stored by fingerprint in private preferences, which lets
            // resumeOrCreateUpload continue an earlier upload of the same file.
            enableResuming(
                TusPreferencesURLStore(
                    this@FileUploadService.getSharedPreferences("UPLOADER_TUS_STORAGE", Context.MODE_PRIVATE)
                )
            )
        }
        return client
    }

    // Runs the block with TusExecutor's retry handling
    private class TusBlockExecutor(private val block: () -> Unit) : TusExecutor() {
        override fun makeAttempt() {
            block()
        }
    }

}
