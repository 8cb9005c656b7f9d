/*
 * Drives WebView navigation and load errors for the PWA and reports outcomes to its owner through
 * Callback. Resource requests go first to WebViewRequestInterceptorDelegate. Navigations to hosts
 * outside EnvironmentProvider.whitelistedHosts are either blocked with a snackbar or handed to an
 * app intent or custom tab, falling back to the homepage if no activity is found. Each page start
 * injects the Bridge, and failed loads are mapped to an ErrorType, except for hosts in
 * ignoreErrorHosts.
 */
package com.ixvetra.wex.issgroup.webview

import android.content.ActivityNotFoundException
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.Toast

import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewFeature

import com.google.android.material.snackbar.Snackbar
import com.ixvetra.wex.issgroup.EnvironmentProvider
import com.ixvetra.wex.issgroup.R
import com.ixvetra.wex.issgroup.bridge.Bridge
import com.ixvetra.wex.issgroup.util.ErrorType
import com.ixvetra.wex.issgroup.util.LaunchIntentHelper

import timber.log.Timber

class PWAWebViewClient(private val callback: Callback) : WebViewClientCompat() {
    interface Callback {
        fun loadCustomTab(uri: Uri)
        fun loadHomepage()
        fun showErrorScreen(error: ErrorType, throwable: Throwable? = null)
    }

    /**
     * Kasuje cache WebView.
     */
    fun clearCache(view: WebView) {
        // Passing true also deletes WebView's on-disk cache files, not only the in-memory cache.
        view.clearCache(true)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // A non-null response from the delegate is served as is; null lets WebView load the
        // resource normally.
        val dispatchedResponse = WebViewRequestInterceptorDelegate.shouldInterceptRequest(request)

        if (dispatchedResponse != null) {
            return dispatchedResponse
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        Timber.d("shouldOverrideUrlLoading")
        // Any path ending in "pdf", such as "/docs/report.pdf", is treated as non-whitelisted, so
        // it leaves the WebView even on a whitelisted host.
        val isMatchingWhitelistedUrl = if (request.url.path?.endsWith("pdf") == true) {
            false
        } else {
            isMatching(request.url, EnvironmentProvider.whitelistedHosts)
        }
        if (!isMatchingWhitelistedUrl) {
            Timber.w("${request.url.authority} not matching whitelisted URLs. Redirecting to custom tab...")
            if (EnvironmentProvider.blockNonWhitelistedHosts) {
                val snackbar =
                    Snackbar.make(view, R.string.toast_blocked_host_message, Snackbar.LENGTH_LONG)
                snackbar.setTextColor(view.context.getColor(android.R.color.white))
                snackbar.show()
            } else {
                val context =
                    view.context
                val linkHandler = LaunchIntentHelper(context)
                try {
                    // The launcher intent is tried first and then the app intent; when both are
                    // null, the URL opens in a custom tab.
                    val launcherIntent =
                        linkHandler.getLauncherIntent(request.url) ?: linkHandler.getAppIntent(
                            request.url
                        )
                    launcherIntent?.let {
                        Timber.d("Launching intent %s", it.toString())
                        view.context.startActivity(it)
                    } ?: callback.loadCustomTab(request.url)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        view.context,
                        R.string.error_something_wrong,
                        Toast.LENGTH_LONG
                    )
                        .show()
                    Timber.e(e, "Unable to launch activity with Url: %s", request.url.toString())
                    // After a failed launch, the WebView returns to the homepage instead of
                    // staying on the current page.
                    callback.loadHomepage()
                }
            }

            // True cancels the WebView load in both the blocked and the handed-off case; the false
            // below lets WebView load whitelisted URLs itself.
            return true
        }

        return false
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // The bridge is injected on every page start, before the superclass runs.
        Bridge.injectBridge()
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        Timber.w("SSL error %d for %s", error.primaryError, error.url)
        // Only logging is added; the superclass handling decides whether the load continues.
        super.onReceivedSslError(view, handler, error)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceErrorCompat
    ) {
        // A failing about:blank leads back to the homepage instead of an error screen.
        if (request.url.toString() == "about:blank") {
            Timber.e(Exception("about:blank exception for ${request.url}"))
            callback.loadHomepage()
            return
        }

        // Errors for hosts listed in ignoreErrorHosts are dropped with no screen and no log.
        if (isMatching(request.url, EnvironmentProvider.ignoreErrorHosts)) {
            return
        }

        var description = ""
        if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_DESCRIPTION)) {
            // A cache miss also reloads the homepage rather than showing an error, but only when
            // the description feature is available.
            if (error.description == "net::ERR_CACHE_MISS") {
                Timber.e(Exception("ERR_CACHE_MISS exception for ${request.url}"))
                callback.loadHomepage()
                return
            }
            description = error.description.toString()
        }
        if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_CODE)) {
            val exception =
                Exception("Unable to connect to '${request.url}' #${error.errorCode}: $description")
            // Timeout, connect and host-lookup codes all show NO_INTERNET; any other code, such as
            // ERROR_FILE_NOT_FOUND, shows CONNECTION_FAILED.
            when (error.errorCode) {
                ERROR_TIMEOUT -> callback.showErrorScreen(ErrorType.NO_INTERNET, exception)
                ERROR_CONNECT -> callback.showErrorScreen(ErrorType.NO_INTERNET, exception)
                ERROR_HOST_LOOKUP -> {
                    // Nazwa hosta ma błąd. Może nie być połączenia internetowego
                    // LUB docelowa witryna jest niedostępna
                    callback.showErrorScreen(ErrorType.NO_INTERNET, exception)
                }
                else -> callback.showErrorScreen(ErrorType.CONNECTION_FAILED, exception)
            }
        } else {
            // Without error-code support the cause cannot be told apart, so CONNECTION_FAILED is
            // always shown.
            callback.showErrorScreen(
                ErrorType.CONNECTION_FAILED,
                Exception("Something went wrong when loading '${request.url}'")
            )
        }
    }

    /**
     * Checks the link's authority against the configured hosts;
     * an entry starting with '*' matches by suffix.
     */
    private fun isMatching(rawLink: Uri?, configuredUrls: List<String>?): Boolean {
        // A null list matches nothing, so the method returns false.
        for (configuredUrl in configuredUrls ?: arrayListOf()) {
            if (configuredUrl[0] == '*') {
                if (rawLink?.authority?.endsWith(configuredUrl.substring(1)) == true) return true
            } else {
                // Authority includes any port, so "host:8080" only matches an entry written as
                // "host:8080".
                if (rawLink?.authority == configuredUrl) {
                    return true
                }
            }
        }

        return false
    }
}
