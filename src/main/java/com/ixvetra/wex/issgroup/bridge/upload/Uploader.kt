package com.ixvetra.wex.issgroup.bridge.upload

import android.content.Context
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.ixvetra.wex.issgroup.bridge.Bridge
import com.ixvetra.wex.issgroup.bridge.BridgeCompontent
import com.ixvetra.wex.issgroup.bridge.JSObservable
import com.ixvetra.wex.issgroup.bridge.JSPromise
import com.ixvetra.wex.issgroup.uploader.FileUploadActionReceiver
import com.ixvetra.wex.issgroup.uploader.FileUploadService

/**
 * Lets the page upload a base64 encoded file to a tus endpoint in the background, with a
 * notification that can pause, resume and cancel it.
 */
object Uploader : BridgeCompontent {

    override val name: String = "JJSIUploader"

    private val gson = Gson()

    override fun init(context: Context) {}

    /** What the page passes to [upload]; [file] holds the content as base64. */
    data class UploadRequest(
        val hash: String,
        val fileName: String,
        val file: String,
        val uploadEndpoint: String,
        val notificationTexts: FileUploadActionReceiver.NotificationTexts,
        val headers: Map<String, String>?,
        val metadata: Map<String, String>?,
        val progressId: String?
    )

    /** Starts the upload; resolves with the upload's key once the file is cached. */
    @JavascriptInterface
    fun upload(requestJSON: String): JSPromise<String> = JSPromise { resolve, reject ->
        val request = gson.fromJson(requestJSON, UploadRequest::class.java)
        val activity = Bridge.activity ?: return@JSPromise reject(IllegalStateException("No activity"))
        resolve(
            FileUploadActionReceiver.uploadFile(
                activity, request.hash, request.fileName, request.file, request.uploadEndpoint,
                request.notificationTexts, request.headers, request.metadata, request.progressId
            )
        )
    }

    /** The progress of the upload started with [progressId], completing when it ends. */
    @JavascriptInterface
    fun getProgress(progressId: String): JSObservable<FileUploadService.FileProgress> =
        JSObservable.fromObservable(FileUploadActionReceiver.getProgress(progressId))

    @JavascriptInterface
    fun cancel(progressId: String) {
        FileUploadActionReceiver.cancel(progressId)
    }
}
