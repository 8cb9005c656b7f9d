package com.ixvetra.wex.issgroup.webview

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

/** Answers a request of the WebView or its service workers, or returns null to let it load. */
interface WebViewRequestInterceptor {
    fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse?
}
