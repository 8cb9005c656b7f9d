package com.ixvetra.wex.issgroup.bridge

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import io.reactivex.Single
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * A single answer to javascript: the page passes the name of an object with `resolve` and `reject`
 * methods to [subscribe], and exactly one of them is called with the result as JSON.
 *
 * @param block Runs off the UI thread once the page subscribes; it may block, and it settles the
 * promise by calling resolve or reject. A throw from the block rejects the promise.
 */
class JSPromise<T>(private val block: (resolve: (T) -> Unit, reject: (Throwable) -> Unit) -> Unit) {
    companion object {
        private val executor = Executors.newCachedThreadPool()

        /**
         * Creates a [JSPromise] that settles with the [Single]'s value or error.
         */
        fun <T : Any> fromSingle(single: Single<T>): JSPromise<T> = JSPromise { resolve, reject ->
            single.subscribe({ resolve(it) }, { reject(it) })
        }
    }

    private val gson = Gson()
    private val settled = AtomicBoolean(false)

    /**
     * Used by the javascript interface to start the promise.
     *
     * @param javascriptCallback The global object in JavaScript whose `resolve` or `reject` is called.
     */
    @JavascriptInterface
    fun subscribe(javascriptCallback: String) {
        Timber.d("Subscribed to promise $javascriptCallback")
        executor.execute {
            try {
                block({ settle(javascriptCallback, "resolve(${toJson(it)})") },
                    { settle(javascriptCallback, "reject(${gson.toJson(it)})") })
            } catch (e: Exception) {
                Timber.w(e, "Promise rejected")
                settle(javascriptCallback, "reject(${gson.toJson(e)})")
            }
        }
    }

    private fun toJson(value: T): String = when (value) {
        // org.json types are JSON already; Gson would show their internals.
        is JSONObject, is JSONArray -> value.toString()
        else -> gson.toJson(value)
    }

    private fun settle(callback: String, function: String) {
        if (settled.compareAndSet(false, true)) {
            Bridge.evaluateJavaScript("$callback.$function;")
        }
    }
}
