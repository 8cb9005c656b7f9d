/*
 * Passes service-worker fetches through the same WebViewRequestInterceptorDelegate as page
 * requests and falls back to the default when it returns null; it can also wipe WebView's
 * service-worker storage.
 */
package com.ixvetra.wex.issgroup.webview

import android.webkit.ServiceWorkerClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import java.io.File

class PWAServiceWorkerClient : ServiceWorkerClient() {
    override fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse? {
        val dispatchedResponse =
            WebViewRequestInterceptorDelegate.shouldInterceptRequest(request)

        if (dispatchedResponse != null) {
            return dispatchedResponse
        }
        return super.shouldInterceptRequest(request)
    }

    /**
     * Kasuje cache WebView dla Service Workers.
     */
    fun clearCache(view: WebView) {
        val dir = view.context.dataDir
        // deleteRecursively removes the whole folder under the app's data directory.
        File("${dir.path}/app_webview/Service Worker/").deleteRecursively()
    }

}
