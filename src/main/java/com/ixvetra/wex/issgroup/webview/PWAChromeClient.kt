/*
 * Passes two WebChromeClient events on to the host's PWAChromeClientCallback. A page title that is
 * not null goes to setTitle, and each file chooser request goes to onShowFileChooser.
 */
package com.ixvetra.wex.issgroup.webview

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/** Hands the page's title and its file chooser requests to the host. */
class PWAChromeClient(private val callback: PWAChromeClientCallback) : WebChromeClient() {
    interface PWAChromeClientCallback {
        fun setTitle(title: String)
        fun onShowFileChooser(
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        if (title != null) callback.setTitle(title)
    }

    /**
     * The host's answer goes back unchanged. Under WebChromeClient's contract, true means the host
     * will call filePathCallback itself.
     */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean = callback.onShowFileChooser(filePathCallback, fileChooserParams)
}
