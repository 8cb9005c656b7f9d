package com.ixvetra.wex.issgroup.contracts

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.WebChromeClient.FileChooserParams
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import java.io.File

/**
 * Picks one file for a page's file input. When the page asks for capture, the camera takes a
 * photo (or a video, if only videos are accepted) into the cache and its content URI is the
 * result; otherwise the picked document's URI. Cancelling gives null.
 */
class FileChooser : ActivityResultContract<FileChooserParams?, Uri?>() {
    private var captureUri: Uri? = null

    override fun createIntent(context: Context, input: FileChooserParams?): Intent {
        captureUri = null
        if (input?.isCaptureEnabled == true) {
            val video = input.acceptTypes.run { isNotEmpty() && all { it.startsWith("video/") } }
            val dir = File(context.cacheDir, "captures").apply { mkdirs() }
            val file = File.createTempFile("capture_", if (video) ".mp4" else ".jpg", dir)
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            captureUri = uri
            return Intent(if (video) MediaStore.ACTION_VIDEO_CAPTURE else MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        return input?.createIntent()
            ?: Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        if (resultCode != Activity.RESULT_OK) return null
        return captureUri ?: intent?.data
    }

    companion object {
        /** The permissions the chooser needs for [params]: the camera when capture is asked. */
        fun requiresPermissions(params: FileChooserParams?): Array<String> =
            if (params?.isCaptureEnabled == true) arrayOf(Manifest.permission.CAMERA) else emptyArray()
    }
}
