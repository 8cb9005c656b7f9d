/*
 * Hosts a web app in a WebView and sends each launch or new intent to one of four targets: another
 * activity, a custom tab, a cleaned page URL or the dashboard. Before each page load it runs a
 * root check, and on a rooted device it shows an error fragment instead. Otherwise each load
 * starts two timers: after 15 s one clears the cache and reloads the page, and after 30 s the
 * other shows a connection error. Both timers are cancelled when the page reports MODULE_LOADED.
 * File uploads from the page keep their pending WebView callback in FileChooserCallback while an
 * optional permission request and the chooser run. The webview, splash and error views are
 * switched so that one is visible at a time.
 */
package com.ixvetra.wex.issgroup

import android.annotation.SuppressLint
import android.app.Notification
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.ServiceWorkerController
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.PreferenceManager

import com.google.android.material.snackbar.Snackbar
import com.ixvetra.wex.issgroup.bridge.Bridge
import com.ixvetra.wex.issgroup.bridge.navigator.Navigator
import com.ixvetra.wex.issgroup.bridge.navigator.NavigatorListener
import com.ixvetra.wex.issgroup.bridge.storage.Storage
import com.ixvetra.wex.issgroup.contracts.FileChooser
import com.ixvetra.wex.issgroup.databinding.ActivityMainBinding
import com.ixvetra.wex.issgroup.kiosk.CardListener
import com.ixvetra.wex.issgroup.kiosk.KioskManager
import com.ixvetra.wex.issgroup.location.provider.IPSProviderManager
import com.ixvetra.wex.issgroup.location.provider.NotificationCallback
import com.ixvetra.wex.issgroup.location.provider.pointr.PointrProvider
import com.ixvetra.wex.issgroup.location.provider.sellaren.SellarenProvider
import com.ixvetra.wex.issgroup.util.ErrorType
import com.ixvetra.wex.issgroup.util.LaunchIntentHelper
import com.ixvetra.wex.issgroup.util.NotificationHelper
import com.ixvetra.wex.issgroup.webview.PWAChromeClient
import com.ixvetra.wex.issgroup.webview.PWADownloadListener
import com.ixvetra.wex.issgroup.webview.PWAServiceWorkerClient
import com.ixvetra.wex.issgroup.webview.PWAWebViewClient
import com.scottyab.rootbeer.RootBeer

import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeoutException

import kotlin.concurrent.schedule

import timber.log.Timber

/**
 * The page bridge, the error fragment, the web view client and the kiosk manager all call back
 * into this activity through these interfaces.
 */
class MainActivity : AppCompatActivity(), NavigatorListener, ErrorFragment.OnReloadListener,
    PWAWebViewClient.Callback, CardListener {

    private lateinit var binding: ActivityMainBinding
    internal lateinit var webview: WebView

    private lateinit var pwaWebViewClient: PWAWebViewClient
    private lateinit var pwaServiceWorkerClient: PWAServiceWorkerClient

    private lateinit var splashScreen: ConstraintLayout
    private lateinit var errorScreen: FrameLayout

    /**
     * A failed custom tab launch shows a white-text snackbar that stays until the user taps OK.
     */
    private val customTabCloseCallback = object : CustomTab.CustomTabErrorCallback {
        override fun onError(t: Throwable) {
            Snackbar.make(binding.root, getString(R.string.error_something_wrong_message), Snackbar.LENGTH_INDEFINITE).apply {
                setTextColor(getColor(android.R.color.white))
                setAction(getString(android.R.string.ok)) { dismiss() }
                show()
            }
        }
    }
    /**
     * Built as a property initializer, so it gets the activity and its lifecycle before onCreate
     * runs.
     */
    private val customTab = CustomTab(this, lifecycle, customTabCloseCallback)

    private val fileChooserCB = FileChooserCallback()
    /**
     * Activity result launchers must be registered before the activity is started, which is why
     * these are property initializers rather than code in onCreate.
     */
    private val fileChooser = registerForActivityResult(FileChooser(), fileChooserCB)
    /**
     * The chooser opens only if every requested permission is granted. Otherwise the page gets
     * null and the stored callback is dropped, so the next chooser request starts clean.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.values.all { it }) {
            fileChooser.launch(fileChooserCB.fileChooserParams)
        } else {
            fileChooserCB.filePathCallback?.onReceiveValue(null)
            fileChooserCB.filePathCallback = null
        }
    }

    private val chromeClientCallback = object : PWAChromeClient.PWAChromeClientCallback {
        override fun setTitle(title: String) {
            this@MainActivity.setTitle(title)
        }

        override fun onShowFileChooser(
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ): Boolean {
            Timber.d("Open file chooser: %s, %s", filePathCallback, fileChooserParams)
            // Returning false tells the WebView that no chooser was shown.
            if (filePathCallback == null) return false
            // Cancel any chooser request that is still pending
            fileChooserCB.filePathCallback?.onReceiveValue(null)
            fileChooserCB.apply {
                this.filePathCallback = filePathCallback
                this.fileChooserParams = fileChooserParams
            }
            return try {
                run {
                    // A non-empty result means the chooser is opened from the permission callback
                    // above instead of directly.
                    val permisions = FileChooser.requiresPermissions(fileChooserParams)
                    if (permisions.isNotEmpty()) {
                        cameraPermission.launch(permisions)
                    } else {
                        fileChooser.launch(fileChooserParams)
                    }
                }
                true
            } catch (e: ActivityNotFoundException) {
                Timber.e(e, "No activity to choose files")
                fileChooserCB.filePathCallback = null
                false
            }
        }
    }

    private val notificationCallback = object : NotificationCallback {
        override val notificationId: Int = 628442846

        override fun createNotification(): Notification =
            NotificationHelper(this@MainActivity).getNavigationNotification().build()
    }

    private val pwaChromeClient = PWAChromeClient(chromeClientCallback)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        webview = binding.webview
        splashScreen = binding.splashScreen.root
        errorScreen = binding.errorScreen

        setContentView(binding.root)

        // Created only on API 24 and later. Every later use of this lateinit field sits behind the
        // same version check, because reading it unset would throw.
        pwaWebViewClient = PWAWebViewClient(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pwaServiceWorkerClient = PWAServiceWorkerClient()
        }

        // Both providers are registered, and the mock-location callback is set, before init
        // receives the process lifecycle and the navigation notification factory.
        IPSProviderManager.registerProvider(SellarenProvider())
        IPSProviderManager.registerProvider(PointrProvider())
        IPSProviderManager.setMockLocationImportCallback {
            EnvironmentProvider.loadMockLocations(this)
        }
        IPSProviderManager.init(this, ProcessLifecycleOwner.get(), notificationCallback)

        // The clients and the bridge are attached first, so a restored page history loads with
        // them in place.
        initWebViewSettings()
        if (savedInstanceState != null) {
            webview.restoreState(savedInstanceState)
        }

        // Clear cached web content when the stored build number is older than the current one
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        // A missing key reads as 0. A fresh install (0) therefore clears the page and service
        // worker caches, while a stored 1 skips clearing. The value 1 is written either way.
        val prevBuildNumber = sp.getInt(WEX_BUILD_NUMBER, 0)
        if (prevBuildNumber < 1) {
            pwaWebViewClient.clearCache(webview)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                pwaServiceWorkerClient.clearCache(webview)
            }
            Timber.i("Updated WeX build number from %d to %d", prevBuildNumber, 1)
        }
        sp.edit().putInt(WEX_BUILD_NUMBER, 1).apply()
        // The same build number and the installation id are also written to the bridge storage as
        // strings.
        Storage.setItem(WEX_BUILD_NUMBER, "1", null as String?)
        Storage.setItem("INSTALLATION_ID", (applicationContext as WeXApplication).getInstallationIdentifier(), null as String?)

        // Only the first creation shows the splash here. onNewIntent uses the default false, so
        // the current view stays until the page loads.
        evaluateDeepLink(intent.data, true)
        // Created last, once the webview is configured. A card it detects leads to cardAppeared
        // and the authorize page.
        kioskManager = KioskManager(this,this,this)
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.d("New Intent: %s", intent.data)
        evaluateDeepLink(intent.data)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Stores the WebView history in outState for the restoreState call in onCreate.
        webview.saveState(outState)
    }

    override fun onResume() {
        super.onResume()
        webview.onResume()
    }

    override fun onPause() {
        super.onPause()
        webview.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registerListener call in initWebViewSettings. Cancelling the timers stops
        // their queued UI work from touching views after destroy.
        Navigator.unregisterListener(this)
        resetClearCacheTimer()
        resetErrorTimer()
    }

    override fun onBackPressed() {
        // Back steps through the page history first and leaves the activity only when there is
        // none.
        if (webview.canGoBack()) {
            webview.goBack()
            return
        }
        super.onBackPressed()
    }

    override fun onSetTitle(title: String) {
        setTitle(title)
    }

    override fun onPageEvent(event: String, from: String?) {
        // Only this event reveals the webview and stops both load timers.
        if (event == "MODULE_LOADED") {
            showWebView()
        } else {
            Timber.d("Unhandled event %s fired from %s", event, from)
        }
    }

    override fun onReload() {
        loadHomepage()
    }

    override fun cardAppeared(cardId: String) {
        loadAuthorizePage(cardId)
    }

    override fun cardDisappeared(cardId: String) {
        Timber.d("Card disappeared: %s", cardId)
    }

    private fun loadAuthorizePage(cardId: String) {
        val query = HashMap<String, String>()
        // The card id goes into the rfid query parameter of the authorize URL. This load shows no
        // splash.
        query["rfid"] = cardId
        val url = EnvironmentProvider.createUrl(getString(R.string.authorize_path), query).toString()
        loadPage(url, false)
    }

    /**
     * Targets are checked in a fixed order: launcher intent, redirect to a custom tab, cleaned
     * URI, then the homepage as fallback. The first match wins.
     */
    private fun evaluateDeepLink(uri: Uri?, showSplash: Boolean = false) {
        val launchIntentHelper = LaunchIntentHelper(this)
        Timber.d("Evaluating deeplink: %s", uri)
        val intent = launchIntentHelper.getLauncherIntent(uri)
        if (intent != null) {
            Timber.d("Launching intent %s", intent.toString())
            startActivity(intent)
            return
        }
        val redirectUri = launchIntentHelper.getRedirectUri(uri)
        if (redirectUri != null) {
            Timber.d("Redirecting to %s", redirectUri.toString())
            loadCustomTab(redirectUri)
            return
        }
        val sanitizedUri = launchIntentHelper.sanitizeUri(uri)
        if (sanitizedUri != null) {
            Timber.d("Loading %s", sanitizedUri.toString())
            loadPage(sanitizedUri.toString(), showSplash)
            return
        }
        Timber.d("Loading homepage")
        loadHomepage()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewSettings() {
        // Remote debugging of the WebView contents is turned off.
        WebView.setWebContentsDebuggingEnabled(false)

        val webSettings = webview.settings
        webSettings.apply {
            javaScriptEnabled = true
            databaseEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
        }
        webview.webChromeClient = pwaChromeClient
        webview.webViewClient = pwaWebViewClient
        webview.setDownloadListener(PWADownloadListener(this))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val swiCtrl = ServiceWorkerController.getInstance()
            swiCtrl.setServiceWorkerClient(pwaServiceWorkerClient)
        }
        val cookieManager = CookieManager.getInstance()
        cookieManager.apply {
            // Third-party cookies are accepted for this WebView, and session cookies are removed
            // each time the settings are applied.
            setAcceptThirdPartyCookies(webview, true)
            removeSessionCookies(null)
        }

        // Exposes the native bridge to the page and subscribes this activity to Navigator events
        // such as onPageEvent.
        Bridge.initBridge(this, webview)
        Navigator.registerListener(this)
    }

    override fun loadHomepage() {
        val url = EnvironmentProvider.createUrl(getString(R.string.dashboard_path), null).toString()
        loadPage(url)
    }

    override fun loadCustomTab(uri: Uri) {
        customTab.launchUrl(uri)
    }

    private var clearCacheTimer: TimerTask? = null
    private var errorTimer: TimerTask? = null
    private val rootBeer = RootBeer(this)

    /**
     * A rooted device never loads the page. The error timer is stopped and the root error screen
     * is shown instead.
     */
    private fun loadPage(page: String, showSplash: Boolean = true) {
        val isRooted = rootBeer.isRooted()
        if (isRooted) Timber.e("This device is rooted")
        if (isRooted) {
            resetErrorTimer()
            showErrorScreen(ErrorType.ROOT_DETECTED)
        } else {
            initErrorTimer()
            // Example: a page loaded at t=0 that has not sent MODULE_LOADED by 15 s is reloaded
            // with a cleared cache. That reload calls loadUrl directly, so the error timer is not
            // restarted and still fires at 30 s.
            initClearCacheTimer(page)
            if (showSplash) showSplashScreen()
            webview.loadUrl(page)
        }
    }

    private fun initClearCacheTimer(page: String) {
        resetClearCacheTimer()
        // The task runs on a Timer thread, so the WebView calls are posted back to the UI thread.
        clearCacheTimer = Timer().schedule(CACHE_CLEARANCE_TIMEOUT) {
            this@MainActivity.runOnUiThread {
                clearWebViewCache()
                webview.loadUrl(page)
            }
        }
    }

    private fun initErrorTimer() {
        resetErrorTimer()
        // Each call replaces any running error timer, so the 30 s count restarts from the latest
        // loadPage.
        errorTimer = Timer().schedule(CONNECTION_TIMEOUT) {
            this@MainActivity.runOnUiThread {
                showErrorScreen(ErrorType.CONNECTION_FAILED, TimeoutException())
            }
        }
    }

    /**
     * Safe to call repeatedly, because a null task is skipped.
     */
    private fun resetClearCacheTimer() {
        clearCacheTimer?.cancel()
        clearCacheTimer = null
    }

    private fun clearWebViewCache() {
        // Passing true also removes cached files from disk, not only from memory.
        webview.clearCache(true)
    }

    private fun resetErrorTimer() {
        errorTimer?.cancel()
        errorTimer = null
    }

    private fun showSplashScreen() {
        webview.visibility = View.GONE
        errorScreen.visibility = View.GONE
        splashScreen.visibility = View.VISIBLE
    }

    private fun showWebView() {
        resetClearCacheTimer()
        resetErrorTimer()
        webview.visibility = View.VISIBLE
        errorScreen.visibility = View.GONE
        splashScreen.visibility = View.GONE
    }

    /**
     * commitAllowingStateLoss lets a timer-triggered error replace the fragment even after the
     * state has been saved, where a plain commit would throw.
     */
    override fun showErrorScreen(error: ErrorType, throwable: Throwable?) {
        Timber.e(throwable, "An error occurred of type %s", error.name)
        resetErrorTimer()
        val fragment = ErrorFragment.newInstance(error)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.errorScreen, fragment)
            .commitAllowingStateLoss()
        webview.visibility = View.GONE
        errorScreen.visibility = View.VISIBLE
        splashScreen.visibility = View.GONE
    }

    /**
     * Holds the pending WebView callback and its parameters between the chooser request and its
     * result.
     */
    class FileChooserCallback : ActivityResultCallback<Uri?> {
        var filePathCallback: ValueCallback<Array<Uri>>? = null
        var fileChooserParams: WebChromeClient.FileChooserParams? = null
        override fun onActivityResult(result: Uri?) {
            // A null result is sent as an empty array, meaning nothing was chosen; a picked file
            // is sent as a one-element array. Clearing the callback afterwards means it is invoked
            // once.
            filePathCallback?.onReceiveValue(if (result != null) arrayOf(result) else arrayOf())
            filePathCallback = null
        }
    }

    companion object {
        const val WEX_BUILD_NUMBER = "WEX_BUILD_NUMBER"
        /**
         * Both timeouts are in milliseconds, 15 s and 30 s.
         */
        const val CACHE_CLEARANCE_TIMEOUT = 15_000L
        const val CONNECTION_TIMEOUT = 30_000L
    }

    // Kiosk mode
    private lateinit var kioskManager: KioskManager
}
