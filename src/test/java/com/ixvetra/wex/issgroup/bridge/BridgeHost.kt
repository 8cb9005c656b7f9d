package com.ixvetra.wex.issgroup.bridge

import android.app.KeyguardManager
import android.content.Context
import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.ixvetra.wex.issgroup.location.provider.IPSProvider
import com.ixvetra.wex.issgroup.location.provider.resetIPSProviderManager
import keystore.AndroidKeyStoreProvider
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The host of the page as the app joins it: an activity with a WebView and the bridge on it, with
 * the device keystore in place. Calls go through the WebView's JavaScript interfaces; answers are
 * read from the scripts that the bridge evaluates. The positioning vendors are [providers] alone, with
 * nothing configured or mounted, as in a new process, whatever earlier tests left.
 */
class BridgeHost(secureLockScreen: Boolean = true, providers: List<IPSProvider> = emptyList()) {
    class RecordingWebView(context: Context) : WebView(context) {
        val scripts: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

        override fun evaluateJavascript(script: String, resultCallback: android.webkit.ValueCallback<String>?) {
            scripts += script.removePrefix("try { \n").removeSuffix("\n } catch(e) {};")
            super.evaluateJavascript(script, resultCallback)
        }
    }

    val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
    val activity: FragmentActivity = controller.get()
    val webView = RecordingWebView(activity)
    private var callbacks = 0

    init {
        AndroidKeyStoreProvider.install()
        resetIPSProviderManager(*providers.toTypedArray())
        shadowOf(activity.getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(secureLockScreen)
        activity.setContentView(webView)
        Bridge.initBridge(activity, webView)
        controller.start().resume().visible()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> js(name: String): T = shadowOf(webView).getJavascriptInterface(name) as T

    /** Runs the main looper until [done] holds, for at most ten seconds. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("Timed out; scripts: ${webView.scripts}")
            Thread.sleep(5)
        }
    }

    private fun calls(name: String) = webView.scripts.filter { it.startsWith("$name.") }.map { it.removePrefix("$name.").trimEnd(';') }

    /** Subscribes as the page does and returns the call that settled it, e.g. `resolve("v")`. */
    fun settle(promise: JSPromise<*>): String {
        val name = "promise${++callbacks}"
        promise.subscribe(name)
        idleUntil { calls(name).isNotEmpty() }
        return calls(name).single()
    }

    /** Subscribes as the page does; returns the observer's name. */
    fun subscribe(observable: JSObservable<*>): String = "observer${++callbacks}".also { observable.subscribe(it, false) }

    /** The observer's calls once [until] holds for them. */
    fun calls(observer: String, until: (List<String>) -> Boolean): List<String> {
        idleUntil { until(calls(observer)) }
        return calls(observer)
    }

    fun observe(observable: JSObservable<*>, until: (List<String>) -> Boolean) = calls(subscribe(observable), until)

    fun toEnd(observer: String) = calls(observer) { c -> c.any { it.startsWith("onComplete") || it.startsWith("onError") } }

    fun observeToEnd(observable: JSObservable<*>) = toEnd(subscribe(observable))
}
