/*
 * Exposes push-notification SDK operations to JavaScript running in a WebView. Each
 * @JavascriptInterface method calls a WonderPush static method, then hands the result to the
 * resolve callback of a JSPromise, or hands Unit for commands. Inputs that arrive as JSON text are
 * parsed with JSONObject before they are forwarded. Only the geotargeting query wires an error
 * path to reject.
 */
package com.ixvetra.wex.issgroup.bridge.push

import android.content.Context
import android.webkit.JavascriptInterface

import com.ixvetra.wex.issgroup.bridge.BridgeCompontent
import com.ixvetra.wex.issgroup.bridge.JSPromise

import com.wonderpush.sdk.WonderPush

import io.reactivex.Observable

import org.json.JSONObject

object PushNotification : BridgeCompontent {

    override val name: String = "JJSIPushNotification"

    /**
     * No per-context setup is done here, and every method below calls the WonderPush static API
     * directly.
     */
    override fun init(context: Context) {}

    @JavascriptInterface
    fun isSubscribed(): JSPromise<Boolean> = JSPromise { resolve, _ ->
        resolve(WonderPush.isSubscribedToNotifications())
    }

    /**
     * Errors from the Observable are wrapped in an Exception and passed to reject, and its value
     * goes to resolve.
     */
    @JavascriptInterface
    fun isGeoTargetingEnabled(): JSPromise<Boolean> = JSPromise { resolve, reject ->
        internalIsGeoTargetingEnabled().subscribe({ resolve(it) }, { reject(Exception(it)) })
    }

    @JavascriptInterface
    fun getUserId(): JSPromise<String> = JSPromise { resolve, _ ->
        val id = WonderPush.getUserId()
        resolve(id)
    }

    @JavascriptInterface
    fun getTags(): JSPromise<Array<String>> = JSPromise { resolve, _ ->
        val tags: Array<String> = WonderPush.getTags().toTypedArray()
        resolve(tags)
    }

    @JavascriptInterface
    fun getProperties(): JSPromise<JSONObject> = JSPromise { resolve, _ ->
        val properties = WonderPush.getProperties()
        resolve(properties)
    }

    @JavascriptInterface
    fun subscribe(): JSPromise<Unit> = JSPromise { resolve, _ ->
        WonderPush.subscribeToNotifications()
        resolve(Unit)
    }

    @JavascriptInterface
    fun unsubscribe(): JSPromise<Unit> = JSPromise { resolve, _ ->
        WonderPush.unsubscribeFromNotifications()
        resolve(Unit)
    }

    @JavascriptInterface
    fun addTags(tags: Array<String>): JSPromise<Unit> = JSPromise { resolve, _ ->
        WonderPush.addTag(*tags)
        resolve(Unit)
    }

    @JavascriptInterface
    fun removeTags(tags: Array<String>): JSPromise<Unit> = JSPromise { resolve, _ ->
        WonderPush.removeTag(*tags)
        resolve(Unit)
    }

    @JavascriptInterface
    fun enableGeoTargeting(): JSPromise<Unit> = JSPromise { resolve, _ ->
        WonderPush.enableGeolocation()
        resolve(Unit)
    }

    @JavascriptInterface
    fun disableGeoTargeting(): JSPromise<Unit> = JSPromise { resolve, _ ->
        WonderPush.disableGeolocation()
        resolve(Unit)
    }

    @JavascriptInterface
    fun trackEvent(event: String, attributes: String): JSPromise<Unit> =
            JSPromise { resolve, _ ->
                WonderPush.trackEvent(event, JSONObject(attributes))
                resolve(Unit)
            }

    @JavascriptInterface
    fun setUserId(userId: String?): JSPromise<Unit> = JSPromise { resolve, _ ->
        WonderPush.setUserId(userId)
        resolve(Unit)
    }

    @JavascriptInterface
    fun putProperties(properties: String): JSPromise<Unit> = JSPromise { resolve, _ ->
        WonderPush.putProperties(JSONObject(properties))
        resolve(Unit)
    }

    @JavascriptInterface
    fun getProperty(property: String): JSPromise<Any> = JSPromise { resolve, _ ->
        resolve(WonderPush.getPropertyValue(property))
    }

    @JavascriptInterface
    fun setProperty(property: String, value: String): JSPromise<Unit> =
            JSPromise { resolve, _ ->
                WonderPush.setProperty(property, value)
                resolve(Unit)
            }

    @JavascriptInterface
    fun unsetProperty(property: String): JSPromise<Unit> = JSPromise { resolve, _ ->
        WonderPush.unsetProperty(property)
        resolve(Unit)
    }

    private fun internalIsGeoTargetingEnabled(): Observable<Boolean> =
            Observable.fromCallable { true }
}
