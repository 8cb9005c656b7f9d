package com.ixvetra.wex.issgroup.bridge

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * An observable that can run indefinitely and communicate all events back to javascript through callback methods.
 */
class JSObservable<T>(private val observableSource: ObservableSource<T>) {
    companion object {
        private val executor = ThreadPoolExecutor(
            4,
            8,
            10,
            TimeUnit.SECONDS,
            LinkedBlockingDeque())

        /**
         * Creates a [JSObservable] from a regular [Observable].
         * @param observable The observable to create the [JSObservable] from.
         */
        fun <T> fromObservable(observable: Observable<T>): JSObservable<T> = JSObservable(
            ObservableSource {
                it.onSubscribe(observable.subscribe(it::onNext, it::onError, it::onComplete))
            })
    }

    @Volatile
    internal var disposable: Disposable? = null
    private var mCallbackJavaScript: String? = null
    private var removeJavaScriptMethodAfterCallback = false
    @Volatile
    private var isDisposed = false
    private val gson = Gson()
    private var hasCompleted = false
    private var hasError: Throwable? = null

    private fun run() {
        executor.execute {
            observableSource.subscribe(object : Observer<T> {
                override fun onComplete() {
                    complete()
                }

                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: T) {
                    next(t)
                }

                override fun onError(e: Throwable) {
                    error(e)
                }
            })
        }
    }

    /**
     * Used by the javascript interface to start the driver for this observable.
     *
     * @param javascriptObserver The object in JavaScript that will recieve the callbacks from events.
     * @param removeMethodAfterCallback If the method in [javascriptObserver] should be removed after a callback.
     *
     * The [javascriptObserver] callbacks are: [onNext], [onComplete] and [onError].
     */
    @JavascriptInterface
    fun subscribe(javascriptObserver: String, removeMethodAfterCallback: Boolean = false) {
        Timber.d("Subscribed to observer $javascriptObserver")

        this.mCallbackJavaScript = javascriptObserver
        this.removeJavaScriptMethodAfterCallback = removeMethodAfterCallback
        // Read before run(), so only an end from an earlier subscription is repeated here; the
        // run's own end is sent by the run.
        val completedBefore = hasCompleted
        val errorBefore = hasError
        run()
        if (completedBefore) complete()
        else errorBefore?.let { error(it) }
    }

    /**
     * Unsubscribe from this observer. No further events will be sent to this interface.
     */
    @JavascriptInterface
    fun unsubscribe() {
        Timber.d("Unsubscribed from observer")

        isDisposed = true
        disposable?.dispose()
    }

    internal fun next(data: T) {
        if (isDisposed) disposable?.dispose()
        else callback("onNext(${gson.toJson(data)});", false)
    }

    internal fun error(throwable: Throwable) {
        hasError = throwable
        callback("onError(${gson.toJson(throwable)});", removeJavaScriptMethodAfterCallback)
        disposable?.dispose()
    }

    internal fun complete() {
        hasCompleted = true
        callback("onComplete();", removeJavaScriptMethodAfterCallback)
        disposable?.dispose()
    }

    private fun callback(function: String, unsetCallback: Boolean) {
        Bridge.webView?.post {
            mCallbackJavaScript?.let {
                evaluateJavaScript("$it.$function;")
                if (unsetCallback) {
                    evaluateJavaScript("window['$it']=null;")
                }
            }
        }
    }

    private fun evaluateJavaScript(javascript: String) = Bridge.evaluateJavaScript(javascript)
}
