/*
 * Hands a WebView download to another app by starting an ACTION_VIEW intent with the download's
 * URI and reported MIME type. A data: URI is first written to a temp file in the app's external
 * Downloads folder, and that file is shared as a FileProvider content URI. If no app can view the
 * type, a toast is shown and the failure is logged.
 */
package com.ixvetra.wex.issgroup.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Base64
import android.webkit.DownloadListener
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.core.content.FileProvider
import com.ixvetra.wex.issgroup.R

import java.io.File
import java.io.FileOutputStream

import timber.log.Timber

class PWADownloadListener(private val context: Context) : DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String,
        contentLength: Long
    ) {
        var uri = Uri.parse(url)
        // data: URIs are written to a file and shared through the FileProvider
        if (uri.scheme == "data") {
            // For a data URI this is everything after "data:", for example
            // "text/plain;base64,SGk=".
            val scheme = uri.schemeSpecificPart
            uri = parseData(mimetype, scheme)
        }
        val intent = Intent(Intent.ACTION_VIEW)
        // The grant lets the receiving app read the FileProvider content URI made by parseData.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.setDataAndType(uri, mimetype)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.error_something_wrong, Toast.LENGTH_LONG).show()
            Timber.e(e, "No app can view $mimetype")
        }
    }

    private fun parseData(mimetype: String, scheme: String): Uri {
        // The split is at the first comma: "text/plain;base64,SGk=" gives metadata
        // "text/plain;base64" and data "SGk=".
        val commaPosition = scheme.indexOf(',')
        val data: String = scheme.substring(commaPosition + 1)
        val metadata: String = scheme.substring(0, commaPosition)
        val extension: String? =
            MimeTypeMap.getSingleton().getExtensionFromMimeType(mimetype)
        Timber.d("$metadata, $data")
        val name = context.applicationInfo.loadLabel(context.packageManager).toString()
        // createTempFile adds a generated middle part, so repeated downloads of the same type get
        // distinct names like "Label_12345.pdf".
        val tempFile = File.createTempFile(
            "${name}_",
            ".$extension",
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
        )
        FileOutputStream(tempFile).use { fos ->
            // A base64 payload is decoded; other payload text is written as its characters' bytes.
            fos.write(if (metadata.endsWith(";base64")) Base64.decode(data, Base64.DEFAULT) else data.toByteArray())
        }

        // FileProvider only accepts this authority for a file whose path is covered by that
        // provider's configured paths.
        return FileProvider.getUriForFile(
            context,
            "com.ixvetra.wex.issgroup.fileprovider",
            tempFile
        )
    }
}
