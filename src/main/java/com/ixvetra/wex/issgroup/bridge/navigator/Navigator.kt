/*
 * Relays page notifications from web content to native listeners. JavaScript calls setTitle or
 * notifyPageEvent, and each call is re-posted to the UI thread of Bridge.activity. There it is
 * handed to every listener registered at that moment, in registration order.
 */
package com.ixvetra.wex.issgroup.bridge.navigator

import android.content.Context
import android.webkit.JavascriptInterface

import com.ixvetra.wex.issgroup.bridge.Bridge
import com.ixvetra.wex.issgroup.bridge.BridgeCompontent

object Navigator : BridgeCompontent {
    override val name = "JJSINavigator"

    private val listeners = mutableListOf<NavigatorListener>()

    fun registerListener(listener: NavigatorListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: NavigatorListener) {
        listeners.remove(listener)
    }

    override fun init(context: Context) {
    }

    @JavascriptInterface
    fun setTitle(title: String) {
        // Without an activity there is no UI thread to post to, so the call is dropped silently.
        val activity = Bridge.activity ?: return
        activity.runOnUiThread {
            for (listener in listeners) {
                listener.onSetTitle(title)
            }
        }
    }

    @JavascriptInterface
    fun notifyPageEvent(event: String, from: String?) {
        val activity = Bridge.activity ?: return
        activity.runOnUiThread {
            for (listener in listeners) {
                listener.onPageEvent(event, from)
            }
        }
    }
}
