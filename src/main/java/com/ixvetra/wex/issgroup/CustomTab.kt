/*
 * Opens URLs in a Custom Tab and ties the browser service binding to the given lifecycle. onStart
 * binds to a browser service, and the ServiceConnection stores a session and pushes true into
 * isConnected. onStop unbinds and pushes false. launchUrl waits on isConnected for the first true
 * value, then builds and starts the tab intent off the main thread, and reports failures to the
 * optional callback.
 */
package com.ixvetra.wex.issgroup

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class CustomTab(private val context: Context, lifecycle: Lifecycle, private val callback: CustomTabErrorCallback?) : DefaultLifecycleObserver {
    companion object {
        const val DEFAULT_BROWSER_PACKAGE = "com.android.chrome"
    }

    interface CustomTabErrorCallback {
        fun onError(t: Throwable)
    }

    /**
     * Keeps a reference to the owning CustomTab so the service callbacks can set its session and
     * connection flag.
     */
    private class ServiceConnection(private val that: CustomTab) : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
            that.session = client.newSession(null)
            client.warmup(0)

            Timber.d("Connection established.")
            that.isConnected.onNext(true)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            that.isConnected.onNext(false)
        }
    }

    class CustomTabServiceStartException(message: String) : IllegalStateException(message)

    private var session: CustomTabsSession? = null
    private lateinit var connection: CustomTabsServiceConnection
    private var isBound = false
    /**
     * Starts false and replays its latest value to new subscribers, so a launchUrl call made
     * before the service connects waits until true arrives.
     */
    private var isConnected: Subject<Boolean> = BehaviorSubject.createDefault(false)
    private val disposable: CompositeDisposable = CompositeDisposable()

    init {
        lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        Timber.d("Navigation: Starting custom tab")

        connection = ServiceConnection(this)
        val packageName = CustomTabsClient.getPackageName(context, listOf(DEFAULT_BROWSER_PACKAGE))
                ?: DEFAULT_BROWSER_PACKAGE
        // isBound records whether onStop must unbind. The package lookup falls back to the fixed
        // browser package when it returns null.
        isBound = CustomTabsClient.bindCustomTabsService(context, packageName, connection)
        if (!isBound) {
            Timber.e(CustomTabServiceStartException("Unable to bind with CustomTabsService using package name: '$packageName'"))
            // The flag is set true even when binding fails, so pending and later launches still go
            // ahead and build the intent with a null session.
            isConnected.onNext(true)
        }
    }

    fun launchUrl(uri: Uri) {
        // Only the first true value is used, so each call launches at most one tab. The intent is
        // built and started on an io scheduler thread.
        isConnected.observeOn(Schedulers.io())
                .filter { connected -> connected }
                .take(1)
                .map {
                    Timber.d("Launching url %s", uri.toString())

                    val builder = CustomTabsIntent.Builder(session).setShowTitle(true).setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                    builder.setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left)
                    builder.setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                    val customTabsIntent = builder.build()
                    customTabsIntent.intent.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON", true)
                    customTabsIntent.intent.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_DOWNLOAD_BUTTON", true)
                    // These flags and extras apply only to this launch's intent. The referrer
                    // names this app by its package.
                    customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + context.packageName));

                    customTabsIntent
                }
                .doOnNext { customTabsIntent ->
                    customTabsIntent.launchUrl(context, uri)
                }.subscribe({
                    Timber.d("Opening custom tab with %s, %s", uri.toString(), it.intent)
                }, {
                    Timber.e(it, "Failed to open custom tab with %s", uri.toString())
                    // Errors thrown while building or launching arrive here. They are logged and
                    // passed to the callback if one was given.
                    this.callback?.onError(it)
                }).addTo(disposable)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        // Unbinds only when onStart bound successfully, then marks the tab disconnected so
        // launches issued while stopped wait for the next onStart.
        if (isBound) {
            context.unbindService(connection)
            isBound = false
        }
        isConnected.onNext(false)
    }
}
