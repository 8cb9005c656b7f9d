/*
 * Wraps a local file as a tus upload, with its size and stream taken from the file path and a
 * "filename" metadata entry.
 */
package com.ixvetra.wex.issgroup.uploader

import android.net.Uri

import io.tus.java.client.TusUpload

import java.io.File
import java.io.FileInputStream
import java.util.HashMap

class TusFileUpload : TusUpload {

    constructor(filename: String, fileUri: Uri, targetUri: Uri?) : super() {
        // The file is opened here, so a missing file throws at construction time.
        val file = File(fileUri.path!!)
        size = file.length()
        setInputStream(FileInputStream(file))
        metadata = HashMap()
        metadata.apply {
            put("filename", filename)
        }
        fingerprint = String.format(
            "%s-%s-%d",
            targetUri ?: "",
            fileUri.toString(),
            size
        )
    }

    constructor(filename: String, fileUri: Uri) : this(filename, fileUri, null)
}
