package com.ixvetra.wex.issgroup.webview

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The interceptors that the WebView client and the service worker client ask, in the order they
 * were registered.
 */
object WebViewRequestInterceptorDelegate {
    private val interceptors = CopyOnWriteArrayList<WebViewRequestInterceptor>()

    /** Registering the same interceptor again, as each new activity does, keeps one entry. */
    fun registerInterceptor(interceptor: WebViewRequestInterceptor) {
        interceptors.addIfAbsent(interceptor)
    }

    /** The first answer that is not null, or null when no interceptor answers. */
    fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse? =
        interceptors.firstNotNullOfOrNull { it.shouldInterceptRequest(request) }
}
