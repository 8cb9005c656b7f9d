package com.ixvetra.wex.issgroup.bridge

import android.app.Activity
import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.ixvetra.wex.issgroup.HttpClientFactory
import com.ixvetra.wex.issgroup.R
import com.ixvetra.wex.issgroup.bridge.connection.Connection
import com.ixvetra.wex.issgroup.bridge.location.Location
import com.ixvetra.wex.issgroup.bridge.location.Wayfinding
import com.ixvetra.wex.issgroup.bridge.nativeplatform.NativePlatform
import com.ixvetra.wex.issgroup.bridge.navigator.Navigator
import com.ixvetra.wex.issgroup.bridge.permission.Permission
import com.ixvetra.wex.issgroup.bridge.push.PushNotification
import com.ixvetra.wex.issgroup.bridge.storage.Storage
import com.ixvetra.wex.issgroup.bridge.upload.Uploader
import com.ixvetra.wex.issgroup.crypto.CryptoTools
import com.ixvetra.wex.issgroup.webview.WebViewRequestInterceptor
import com.ixvetra.wex.issgroup.webview.WebViewRequestInterceptorDelegate
import io.reactivex.Observable
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * A class that is responsible for initiating and running the JSJavaScript Bridging interfaces & logic.
 */
object Bridge {

    /** A weak reference to the WebView. */
    private lateinit var webViewRef: WeakReference<WebView>

    /** A weak reference to the Activity. */
    private lateinit var activityRef: WeakReference<Activity>

    /**
     * The Android container that should contain the interface that is used by the javascript.
     */
    private val components: Array<BridgeCompontent> = arrayOf(
        Navigator,
        Permission,
        Location,
        Wayfinding,
        Storage,
        NativePlatform,
        PushNotification,
        Uploader,
        Connection
    )

    private val interceptor = BridgeWebViewInterceptor()

    /**
     * Initialize the bridge.
     *
     * @param host The activity in the foreground.
     * @param webView The webview to attach the javascript interface.
     */
    fun initBridge(host: Activity, webView: WebView) {
        activityRef = WeakReference(host)
        webViewRef = WeakReference(webView)

        WebViewRequestInterceptorDelegate.registerInterceptor(interceptor)

        CryptoTools.initWithContext(host as FragmentActivity)

        loadInterfaces(components.asList())
    }

    /** Gets the WebView at the moment that this property is accessed. */
    val webView: WebView?
    get() = webViewRef.get()

    /** Gets the activity at the moment that this property is accessed. */
    val activity: Activity? get() = activityRef.get()

    /** Gets an input stream for the bridging JavaScript file. */
    val bridge: InputStream? get() = webView?.resources?.openRawResource(R.raw.android_bridge)

    /**
     * Injects the bridging JavaScript methods to JavaScript.
     */
    fun injectBridge() {
        val content = webView?.resources
            ?.openRawResource(R.raw.android_bridge)
            ?.bufferedReader()?.use { it.readText() } ?: return

        evaluateJavaScript(content)
    }

    /**
     * Evaluates a bit of javascript on the Web View.
     *
     * @param javascript The javascript to evaluate.
     */
    fun evaluateJavaScript(javascript: String) {
        val str = "try { \n${javascript}\n } catch(e) {};"

        webView?.post { webView?.evaluateJavascript(str, null) }
    }

    /**
     * Debug interface.
     */
    object Debug : BridgeCompontent {

        override val name = "JJSIDebugger"

        override fun init(context: Context) {

        }

        @JavascriptInterface
        fun showDebuggingOptions() {
        }

        @JavascriptInterface
        fun testObservable(): JSObservable<Long> = JSObservable.fromObservable(
            Observable.interval(1000, TimeUnit.MILLISECONDS).take(5)
        )
    }

    /**
     * Loads a list of javascript interfaces into the web view.
     * This should contain any component that implements the [BridgeCompontent] interface.
     */
    private fun loadInterfaces(bridges: List<BridgeCompontent>) {
        bridges.forEach {
            it.init(activity!!)
            webView?.addJavascriptInterface(it, it.name)
        }

        webView?.loadData("", "text/html", null)
    }

    class BridgeWebViewInterceptor : WebViewRequestInterceptor {

        private val client: OkHttpClient = HttpClientFactory.createHttpClient()

        override fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse? {
            Timber.d(request?.url.toString())
            if (request?.url?.lastPathSegment?.matches("bridge(?:(?:-.*)?\\.[\\da-z]+)?\\.js".toRegex()) == true) {
                Timber.d("Found bridge, intercepting")

                val req = Request.Builder()
                    .get()
                    .url(request.url.toString())

                request.requestHeaders.forEach { entry -> req.addHeader(entry.key, entry.value) }

                try {
                    val response = client.newCall(req.build()).execute()

                    val content = response.body ?: return null

                    val local = bridge?.bufferedReader()?.use { it.readText() } ?: ""

                    val text = local + "\n\n" + content.string()

                    val `is` = ByteArrayInputStream(text.toByteArray())

                    return WebResourceResponse("${content.contentType()?.type}/${content.contentType()?.subtype}",
                        "${content.contentType()?.charset()}",
                        response.code,
                        if (response.message.trim() != "") response.message else "OK",
                        response.headers.toMap(),
                        `is`
                    )
                } catch (ex: Exception) {
                    Timber.w(ex, "Connection failed")
                }


            }

            return null
        }
    }
}
