/*
 * Exercises MainActivity under Robolectric: the splash, web and error screens, page-load timers,
 * deep links, kiosk cards, the file chooser, and the positioning SDK mounted from the page's
 * configuration. Each test starts activities through start(), which records their controllers.
 * stopTimers then cancels each activity's private timers, which it reads by reflection. device()
 * resets process-wide state beforehand. Waits poll the main looper against wall-clock deadlines
 * because results arrive from other threads. SDK tests run inside withSellaren, which brings up
 * the server, device hardware and the bound SDK service, and tears them down in order.
 */
package com.ixvetra.wex.issgroup

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.time.Duration
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSystemClock
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.PreferenceManager
import com.ixvetra.wex.issgroup.bridge.JSPromise
import com.ixvetra.wex.issgroup.bridge.location.Location
import com.ixvetra.wex.issgroup.bridge.location.Wayfinding
import com.ixvetra.wex.issgroup.bridge.navigator.Navigator
import com.ixvetra.wex.issgroup.location.provider.IPSProviderManager
import com.sellaren.ips.internal.SellarenIPSService
import sdkserver.SdkServer
import com.ixvetra.wex.issgroup.kiosk.device.CardReader
import com.ixvetra.wex.issgroup.location.provider.resetIPSProviderManager
import com.ixvetra.wex.issgroup.webview.PWADownloadListener
import com.ixvetra.wex.issgroup.webview.PWAServiceWorkerClient
import java.util.TimerTask
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config

/**
 * MainActivity as the launcher or a link starts it, on a device that [DeviceHost] puts in place.
 * Robolectric's WebView runs no script: the page's side is played by calling the bridge's
 * JavaScript interfaces as the page's script does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowServiceWorkerController::class, ShadowThirdPartyCookieManager::class])
class MainActivityTest {
    /**
     * Cast to WeXApplication, so a different application class fails every test at construction;
     * it supplies the installation identifier and package manager.
     */
    private val app = RuntimeEnvironment.getApplication() as WeXApplication
    /**
     * Holds every controller start() builds, so stopTimers reaches each activity, including an
     * earlier one followed by another start in the same test.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()
    /**
     * The page a launcher start loads, and the fallback for links to unknown hosts and for the
     * reload button.
     */
    private val home = "https://localhost/dashboard"

    @Before
    fun device() {
        // Runs before every test because the keystore, the unbindable Custom Tabs action and the
        // startup provider belong to the application under test.
        DeviceHost.install(app)
        // The IPS provider manager and the EnvironmentProvider lists are process-wide; resetting
        // them keeps one test's SDK mount or allowed hosts out of the next test.
        resetIPSProviderManager()
        EnvironmentProvider.allowedPackages = null
        EnvironmentProvider.whitelistedExtraHosts = null
    }

    /**
     * Cancels the timers of every activity a test started, so their tasks cannot fire in a later
     * test; a null field is skipped.
     */
    @After
    fun stopTimers() = started.forEach { c -> listOf("clearCacheTimer", "errorTimer").forEach { c.get().timer(it)?.cancel() } }

    /**
     * Defaults to a launcher intent; setup() takes the activity through create, start and resume
     * before returning it.
     */
    private fun start(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).also { started += it }.setup().get()

    /**
     * Reads a private TimerTask field by reflection; renaming the field in MainActivity makes
     * these tests fail with NoSuchFieldException.
     */
    private fun MainActivity.timer(name: String) =
        MainActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as TimerTask?

    private fun MainActivity.screen() = listOf(R.id.splashScreen to "splash", R.id.webview to "web", R.id.errorScreen to "error")
        .filter { findViewById<View>(it.first)!!.visibility == View.VISIBLE }.joinToString { it.second }

    /**
     * The last URL given to the WebView's load calls, or null when nothing was loaded.
     */
    private val MainActivity.url get() = shadowOf(webview).lastLoadedUrl

    /**
     * Returns the object the activity registered under that JavaScript interface name, cast
     * unchecked to the caller's type.
     */
    private fun <T> MainActivity.js(name: String) = @Suppress("UNCHECKED_CAST") (shadowOf(webview).getJavascriptInterface(name) as T)

    /**
     * Runs every task currently due on the main looper without advancing the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls from the test thread because the awaited work finishes elsewhere and then posts to the
     * main looper; each round sleeps 5 ms and drains the looper, failing after ten seconds of
     * wall-clock time.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(5)
            idle()
        }
    }

    @Test
    fun startShowsTheSplashWhileTheHomePageLoadsAndThePageOnModuleLoaded() {
        val activity = start()
        // The splash stays up while the home page loads; only the page's MODULE_LOADED event
        // removes it.
        assertEquals("splash", activity.screen())
        assertEquals(home, activity.url)
        // Nothing stored marks a build yet; compare the slow-page test, which stores a build
        // number first and sees no cache clear.
        assertTrue("the first run clears the cache", shadowOf(activity.webview).wasClearCacheCalled())
        // The controller and cookie manager are DeviceHost's shadows, so their state shows what
        // the activity configured.
        assertTrue(ShadowServiceWorkerController.controller.client is PWAServiceWorkerClient)
        assertTrue(shadowOf(activity.webview).downloadListener is PWADownloadListener)
        assertTrue(android.webkit.CookieManager.getInstance().acceptThirdPartyCookies(activity.webview))
        // The bridge's components, as the page finds them.
        listOf("JJSINavigator", "JJSIPermission", "JJSILocation", "JJSIWayfinding", "JJSIStorage", "JJSINative",
            "JJSIPushNotification", "JJSIUploader", "JJSIConnection").forEach { assertTrue(it, activity.js<Any?>(it) != null) }
        // Plays the page by asking for INSTALLATION_ID with a promise named installation; the
        // answer arrives later as evaluated JavaScript, hence the polling wait.
        activity.js<com.ixvetra.wex.issgroup.bridge.storage.Storage>("JJSIStorage").getItem("INSTALLATION_ID", null as String?).subscribe("installation")
        idleUntil { shadowOf(activity.webview).lastEvaluatedJavascript.orEmpty().contains("installation.resolve") }
        assertTrue(shadowOf(activity.webview).lastEvaluatedJavascript.contains("installation.resolve(\"${app.getInstallationIdentifier()}\")"))

        val navigator = activity.js<Navigator>("JJSINavigator")
        navigator.setTitle("Dashboard")
        // PAGE_SHOWN alone keeps the splash; MODULE_LOADED switches to the web view, applies the
        // title and clears both load timers.
        navigator.notifyPageEvent("PAGE_SHOWN", "dashboard")
        assertEquals("splash", activity.screen())
        navigator.notifyPageEvent("MODULE_LOADED", "dashboard")
        assertEquals("web", activity.screen())
        assertEquals("Dashboard", activity.title)
        assertNull(activity.timer("clearCacheTimer"))
        assertNull(activity.timer("errorTimer"))

        // A later start keeps the cache; the installation stays the same.
        val again = start()
        assertFalse(shadowOf(again.webview).wasClearCacheCalled())
        assertEquals(app.getInstallationIdentifier(), PreferenceManager.getDefaultSharedPreferences(app).getString(WeXApplication.INSTALLATION_ID, null))
    }

    @Test
    fun aSlowPageIsReloadedWithoutCacheThenTheConnectionErrorShowsAndReloadLoadsTheHomePage() {
        // Stored before start, so this start does not clear the cache.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(MainActivity.WEX_BUILD_NUMBER, 1).commit()
        val activity = start()
        assertFalse(shadowOf(activity.webview).wasClearCacheCalled())
        val firstError = activity.timer("errorTimer")!!
        // A new load cancels the earlier load's timers.
        activity.onReload()
        // cancel() returns false for a task that was already cancelled, which shows onReload
        // cancelled the first load's error timer.
        assertFalse("cancelled already", firstError.cancel())
        val clearCache = activity.timer("clearCacheTimer")!!
        val error = activity.timer("errorTimer")!!
        // Measured from now with a one-second tolerance: the cache clear is due in about 15 s and
        // the error screen in about 30 s.
        assertEquals(15_000.0, (clearCache.scheduledExecutionTime() - System.currentTimeMillis()).toDouble(), 1_000.0)
        assertEquals(30_000.0, (error.scheduledExecutionTime() - System.currentTimeMillis()).toDouble(), 1_000.0)

        // Loading another URL first shows that the cache-clear task itself loads the home page
        // again.
        activity.webview.loadUrl("about:blank")
        // Running the tasks directly replaces waiting 15 and 30 seconds.
        clearCache.run()
        assertEquals(home, activity.url)
        assertTrue(shadowOf(activity.webview).wasClearCacheCalled())
        error.run()
        // The error task's screen change reaches the views through the main looper, so the looper
        // is drained before checking.
        idle()
        assertEquals("error", activity.screen())
        assertEquals(activity.getString(R.string.error_something_wrong), activity.findViewById<TextView>(R.id.errorMessage)!!.text)

        // Reloading from the error screen returns to the splash and loads the home page again.
        activity.findViewById<Button>(R.id.reloadButton)!!.performClick()
        assertEquals("splash", activity.screen())
        assertEquals(home, activity.url)

        // Back steps through the page's history, then leaves.
        shadowOf(activity.webview).setCanGoBack(true)
        // With history available, back goes back in the WebView instead of finishing the activity.
        activity.onBackPressed()
        assertEquals(1, shadowOf(activity.webview).goBackInvocations)
        shadowOf(activity.webview).setCanGoBack(false)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        // The reload's timers end with the activity.
        val pending = listOf(activity.timer("clearCacheTimer")!!, activity.timer("errorTimer")!!)
        started.last().destroy()
        assertTrue(pending.none { it.cancel() })
    }

    @Test
    fun aRootedDeviceShowsItsErrorScreenAndLoadsNothing() {
        // The presence of this package trips the app's root check.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.topjohnwu.magisk" })
        val activity = start()
        // Drains the looper so the root check's result reaches the screen; no URL is loaded and no
        // error timer is set.
        idle()
        assertEquals("error", activity.screen())
        assertEquals(activity.getString(R.string.error_root_detected), activity.findViewById<TextView>(R.id.errorMessage)!!.text)
        assertNull(activity.url)
        assertNull(activity.timer("errorTimer"))
    }

    @Test
    fun deepLinksStartAnAllowedAppOpenACustomTabOrLoadTheirPage() {
        // The wex scheme becomes https for the home host, keeping path, query and fragment.
        val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse("wex://localhost/orders/7?tab=2#top")))
        assertEquals("https://localhost/orders/7?tab=2#top", activity.url)
        assertEquals("splash", activity.screen())
        // Dismisses the splash, so the next intent's screen can be checked.
        activity.js<Navigator>("JJSINavigator").notifyPageEvent("MODULE_LOADED", null)

        // A new intent loads without the splash screen.
        activity.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("wex://localhost/help")))
        assertEquals("https://localhost/help", activity.url)
        assertEquals("web", activity.screen())
        // A host that is neither the home host, an allowed package nor a listed extra host falls
        // back to the home page; both lists are null here.
        activity.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("wex://elsewhere.example/x")))
        assertEquals(home, activity.url)

        // A wex link whose host is an allowed package launches that package; the resolve info
        // makes its launcher intent resolvable.
        EnvironmentProvider.allowedPackages = listOf("com.example.scanner")
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.scanner")
        shadowOf(app.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.scanner"; name = "com.example.scanner.Main" }
        })
        activity.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("wex://com.example.scanner")))
        // nextStartedActivity returns the first intent started since the last read, which must
        // target the allowed package.
        assertEquals("com.example.scanner", shadowOf(activity).nextStartedActivity.component?.packageName)

        // A host in the extra list opens as https in a Custom Tab; the tab's intent arrives
        // asynchronously, so the test polls for it.
        EnvironmentProvider.whitelistedExtraHosts = listOf("docs.example.com")
        activity.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("wex://docs.example.com/manual?p=3")))
        var tab: Intent? = null
        idleUntil { shadowOf(activity).nextStartedActivity?.also { tab = it } != null }
        assertEquals(Uri.parse("https://docs.example.com/manual?p=3"), tab!!.data)
        // The tab disables the star button, opens without history and names this app as referrer.
        assertTrue(tab!!.getBooleanExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON", false))
        assertEquals(Uri.parse("android-app://com.ixvetra.wex.issgroup"), tab!!.getParcelableExtra<Uri>(Intent.EXTRA_REFERRER))
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, tab!!.flags and Intent.FLAG_ACTIVITY_NO_HISTORY)

        // With nothing to open the link, the Snackbar tells so.
        shadowOf(app).checkActivities(true)
        // With activity checks on, an intent nothing resolves cannot start, so the link fails and
        // a Snackbar with the generic message appears.
        activity.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("wex://docs.example.com/other")))
        idleUntil { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals(activity.getString(R.string.error_something_wrong_message), activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())
    }

    @Test
    fun aKioskCardLoadsTheAuthorizePageWithItsRfid() {
        val activity = start()
        activity.js<Navigator>("JJSINavigator").notifyPageEvent("MODULE_LOADED", null)
        // Presenting a card loads the authorize page with the card id as rfid; removing the card
        // leaves that page loaded.
        CardReader.getDefault(app).present("04A1B2")
        idle()
        assertEquals("https://localhost/authorize?rfid=04A1B2", activity.url)
        assertEquals("web", activity.screen())
        CardReader.getDefault(app).remove()
        idle()
        assertEquals("https://localhost/authorize?rfid=04A1B2", activity.url)
    }

    /**
     * Minimal chooser parameters: open one image, with capture set per call; createIntent gives
     * the picker intent the activity starts.
     */
    private class Params(private val capture: Boolean) : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("image/*")
        override fun isCaptureEnabled() = capture
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
    }

    @Test
    fun theFileChooserAnswersThePageOnceWithThePickedFileAnEmptyArrayOnCancelAndNullWithoutPermission() {
        val activity = start()
        val chrome = shadowOf(activity.webview).webChromeClient
        val answers = mutableListOf<List<Uri>?>()
        // Records each answer the WebView would receive; a null answer stays null, so the case
        // without permission can be told apart.
        val callback = ValueCallback<Array<Uri>> { answers += it?.toList() }
        // onShowFileChooser returns true when the activity takes the request.
        fun choose(capture: Boolean) = assertTrue(chrome.onShowFileChooser(activity.webview, callback, Params(capture)))
        fun nextPick(): Intent {
            var pick: Intent? = null
            idleUntil { shadowOf(activity).nextStartedActivityForResult?.also { pick = it.intent } != null }
            return pick!!
        }

        choose(false)
        val picked = Uri.parse("content://media/external/images/1")
        val pick = nextPick()
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picked))
        // The same result arrives twice, yet answers holds one entry, so the callback is answered
        // only once.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picked))
        assertEquals(listOf<List<Uri>?>(listOf(picked)), answers)

        choose(false)
        // A cancelled pick answers with an empty array, not null.
        shadowOf(activity).receiveResult(nextPick(), Activity.RESULT_CANCELED, null)
        assertEquals(emptyList<Uri>(), answers.last())

        // Capture first asks for the camera permission; a denial answers null, making three
        // answers.
        choose(true)
        idleUntil { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(3, answers.size)
        assertNull(answers.last())
        // The next request leaves the answered one alone.
        choose(false)
        // The new request is pending, awaiting its own pick, so the count stays at three.
        assertEquals(3, answers.size)

        // With nothing to pick files the WebView is told at once, and the pending request is cancelled.
        shadowOf(app).checkActivities(true)
        // The picker cannot start, so this call returns false and the request left pending by the
        // previous choose is answered, taking the count from three to four.
        assertFalse(chrome.onShowFileChooser(activity.webview, callback, Params(false)))
        assertEquals(4, answers.size)
        shadowOf(app).checkActivities(false)
        // With checks off again, the picker starts normally, so the new request answers nothing
        // yet and the count stays at four.
        choose(false)
        assertEquals(4, answers.size)
    }

    /** The device's Bluetooth LE, motion sensors and network, on which the SDK runs. */
    private fun bluetoothSensorsAndNetwork(): BluetoothAdapter {
        // Scan permission, the BLE feature and an enabled adapter are all set before the SDK tries
        // to scan.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Registers each sensor type, so getDefaultSensor finds it in feed().
        listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_MAGNETIC_FIELD).forEach { shadowOf(sensors).addSensor(ShadowSensor.newInstance(it)) }
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Gives the active network the internet capability, so connectivity checks on it see
        // internet access.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        return adapter
    }

    /** One round of the device's input: the motion sensors and a scan of the small building's beacon (major 1, minor 1). */
    private fun feed(adapter: BluetoothAdapter) {
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Sends one event per sensor type to the current listeners, timestamped with the monotonic
        // clock.
        mapOf(Sensor.TYPE_ACCELEROMETER to floatArrayOf(0f, 0f, 9.81f), Sensor.TYPE_MAGNETIC_FIELD to floatArrayOf(0f, 20f, -40f),
            Sensor.TYPE_GYROSCOPE to floatArrayOf(0f, 0f, 0f)).forEach { (type, values) ->
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(type)!!)
                .setValues(values).setTimestamp(System.nanoTime()).build())
        }
        // The advertisement is built as raw bytes and parsed by ScanRecord, as a scan on a device
        // would parse it.
        val uuid = "5a4bcfce174e4baca814092e77f6b7e5".chunked(2).map { it.toInt(16).toByte() }
        val iBeacon = byteArrayOf(2, 0x01, 0x06, 26, 0xFF.toByte(), 0x4C, 0x00, 0x02, 0x15) + uuid + byteArrayOf(0, 1, 0, 1, -59)
        val result = ScanResult(adapter.getRemoteDevice("C0:FF:EE:00:00:01"), ScanRecord.parseFromBytes(iBeacon), -60, 0L)
        // Delivers the result to every active scan's callback; when no scan is active, the round
        // feeds motion only.
        shadowOf(adapter.bluetoothLeScanner).activeScans.forEach { it.scanCallback()?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
    }

    /**
     * Set by runSdkService and replaced when a test starts the service again.
     */
    private lateinit var sdkService: ServiceController<SellarenIPSService>

    /** The SDK's service as the device runs it: created, and bound by whoever binds it, until it is destroyed. */
    private fun runSdkService() {
        // create() runs onCreate; registering its binder connects any bindService call for this
        // component to this instance.
        sdkService = Robolectric.buildService(SellarenIPSService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, SellarenIPSService::class.java),
            sdkService.get().onBind(Intent(app, SellarenIPSService::class.java)))
    }

    /** The page's SELLAREN configuration mounted against the SDK server's replacement, the bound SDK service running; [page] plays the page. */
    private fun withSellaren(page: (MainActivity, Location, BluetoothAdapter) -> Unit) {
        // The SDK server runs in-process; its URL reaches the SDK through the sdk.sipsUrl system
        // property, which is cleared again in finally.
        val server = SdkServer()
        System.setProperty("sdk.sipsUrl", server.url)
        // Hardware is prepared before the service starts and before the page mounts the SDK.
        val adapter = bluetoothSensorsAndNetwork()
        runSdkService()
        try {
            val activity = start()
            val location = activity.js<Location>("JJSILocation")
            // Maps floor 0 of small-building to floor index 0, which the positions later carry.
            location.setIPSConfiguration("""{"vendor":"SELLAREN","apiKey":"4B7E2A8C-1D3F-4E5A-9B6C-7D8E9F0A1B2C","mapKeys":["small-building"],"floorMapping":{"small-building::0":0}}""")
            // The configuration stands once the SDK's manager is initialized and attached.
            idleUntil { IPSProviderManager.getIPSConfiguration()?.vendor == "SELLAREN" }

            page(activity, location, adapter)
        } finally {
            // Teardown runs even when the page fails: unmount through the process stop, drain
            // posted work, destroy the service, then clear the property and stop the server.
            IPSProviderManager.onStop(ProcessLifecycleOwner.get())
            idle()
            sdkService.destroy()
            System.clearProperty("sdk.sipsUrl")
            server.stop()
        }
    }

    /** The page sets a SELLAREN configuration, which mounts the SDK, and watches positions on the small map. */
    @Test
    fun aSellarenConfigurationFromThePageMountsTheSdkAgainstItsServerAndThePageWatchesPositionsOnTheSmallMap() = withSellaren { activity, location, adapter ->
        location.watchPosition().subscribe("positions")
        // positions.onNext appears once the SDK has fixes from the fed beacon and sensor data.
        val position = activity.pageGets("positions.onNext(", adapter)
        assertTrue(position, position.contains("\"floor\":\"0\",\"floorIndex\":0,\"building\":\"small-building\""))
    }

    /**
     * The bridge's next call of [call] on the page (not one sent before), as the main looper runs its tasks one by
     * one while the device's beacon scans and motion on the small map go on.
     */
    private fun MainActivity.pageGets(call: String, adapter: BluetoothAdapter): String {
        val looper = shadowOf(Looper.getMainLooper())
        // The last evaluated script is remembered by identity, so only a newer string counts, even
        // if its text equals an earlier one.
        val before = shadowOf(webview).lastEvaluatedJavascript
        val end = System.currentTimeMillis() + 20_000
        var round = 0
        while (true) {
            assertTrue("no $call", System.currentTimeMillis() < end)
            // Runs one task at a time and checks after each, because a later task could replace
            // lastEvaluatedJavascript before it is read.
            if (!looper.isIdle) {
                looper.runOneTask()
                shadowOf(webview).lastEvaluatedJavascript?.takeIf { it !== before && it.contains(call) }?.let { return it }
                continue
            }
            // When idle, input is fed on every 13th idle round (0, 13, 26, ...). Each round sleeps
            // 10 ms of wall time for other threads and advances the shadow clock 100 ms, so
            // delayed tasks come due. Thirteen rounds thus span 1.3 s of device time between
            // feeds.
            if (round++ % 13 == 0) feed(adapter)
            Thread.sleep(10)
            ShadowSystemClock.advanceBy(Duration.ofMillis(100))
        }
    }

    /** From where the device is, the page finds the path up the stairs to a coordinate on the first floor. */
    @Test
    fun thePageFindsThePathFromTheDevicesPositionToACoordinateOnTheFirstFloor() = withSellaren { activity, _, adapter ->
        activity.js<Wayfinding>("JJSIWayfinding").findPath("""{"coords":{"latitude":59.32933593261137,"longitude":18.068608805231882,
            "floor":"1","building":"small-building"},"timestamp":0}""", null).subscribe("path")
        // The target is on floor 1, so a path from the device on floor 0 must cover both floors.
        val path = activity.pageGets("path.onNext(", adapter)
        assertTrue(path, path.contains("\"floor\":\"0\"") && path.contains("\"floor\":\"1\""))
        // GeoJSON order puts longitude before latitude.
        assertTrue(path, path.contains("[18.068608805231882,59.32933593261137]"))
        // Each floor's distance counts its segments once, so together they stay within the path's length.
        val features = JSONObject(path.substringAfter("path.onNext(").substringBefore(");;")).getJSONArray("features")
        val floors = (0 until features.length()).map { features.getJSONObject(it).getJSONObject("properties") }
        // For example, floor distances of 12.0 and 8.5 against a total of 20.5 pass; a segment
        // counted on both floors would push the sum over the total.
        assertTrue(path, floors.sumOf { it.getDouble("distance") } <= floors[0].getDouble("totalDistance"))
    }

    /** The process going to the background unmounts the SDK (its scans stop); coming back mounts it again and the page's watch goes on. */
    @Test
    fun theProcessInTheBackgroundUnmountsTheSdkAndInTheForegroundMountsItAgain() = withSellaren { activity, location, adapter ->
        location.watchPosition().subscribe("positions")
        // A first position shows the SDK is mounted and scanning before the background transition.
        activity.pageGets("positions.onNext(", adapter)
        // The process's lifecycle, as ProcessLifecycleOwner dispatches it (a process singleton, bound to the first test's application).
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // ON_START first moves the registry up to STARTED, so the following ON_STOP is a real move
        // down that observers receive.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        idle()
        // No LE scan remains active once the SDK is unmounted.
        assertTrue(shadowOf(adapter.bluetoothLeScanner).activeScans.isEmpty())
        // Unbound and stopped, the service is destroyed; the next bind gets a new one.
        sdkService.destroy()
        // The new instance's binder replaces the old one for the component; ON_START remounts the
        // SDK, and the page's existing watch receives positions again.
        runSdkService()
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        activity.pageGets("positions.onNext(", adapter)
    }
}
