/*
 * Drives each bridge interface the way the page does, through the JavaScript interfaces of a
 * BridgeHost, and checks the scripts the bridge evaluates in return. Each test builds its own
 * host, so the keystore, the positioning providers and the lock screen start fresh. System state
 * such as permissions, biometrics and connectivity is staged through Robolectric shadows, before
 * or during the calls. A promise is read as its single settling call, and an observable as its
 * calls up to onComplete or onError. The last test calls the request interceptor directly, against
 * a loopback MockWebServer that serves the bridge file.
 */
package com.ixvetra.wex.issgroup.bridge

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.webkit.WebResourceRequest
import com.ixvetra.wex.issgroup.EnvironmentProvider
import com.ixvetra.wex.issgroup.bridge.connection.Connection
import com.ixvetra.wex.issgroup.bridge.nativeplatform.NativePlatform
import com.ixvetra.wex.issgroup.bridge.navigator.Navigator
import com.ixvetra.wex.issgroup.bridge.navigator.NavigatorListener
import com.ixvetra.wex.issgroup.bridge.permission.Permission
import com.ixvetra.wex.issgroup.bridge.push.PushNotification
import com.ixvetra.wex.issgroup.webview.WebViewRequestInterceptorDelegate
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowNetworkCapabilities

// WeXApplication, the manifest's application, is not built yet.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BridgeTest {
    /**
     * The plain Application chosen in the Config; permissions and system services are staged on
     * it.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun navigatorPassesTitleAndPageEventsToListenersOnTheUiThread() {
        val host = BridgeHost()
        val seen = mutableListOf<String>()
        val listener = object : NavigatorListener {
            override fun onSetTitle(title: String) { seen += "title $title" }
            override fun onPageEvent(event: String, from: String?) { seen += "event $event $from" }
        }
        Navigator.registerListener(listener)
        val navigator = host.js<Navigator>("JJSINavigator")
        // The calls come from a thread other than the main one. The listener receives them only
        // when idleUntil runs the main looper, and in the order they were made.
        Thread { navigator.setTitle("Dashboard"); navigator.notifyPageEvent("MODULE_LOADED", null) }.apply { start(); join() }
        host.idleUntil { seen.size == 2 }
        // The listener is registered on Navigator itself, not on the host's instance, so it is
        // removed before the assertions to keep it out of later tests.
        Navigator.unregisterListener(listener)
        assertEquals(listOf("title Dashboard", "event MODULE_LOADED null"), seen)
    }

    @Test
    fun permissionQueryAndRequestAnswerWithTheGrantState() {
        val host = BridgeHost()
        val permission = host.js<Permission>("JJSIPermission")
        // Arguments are JSON literals, hence the quoted names. Camera is not granted yet and
        // answers denied; persistent-storage answers granted with nothing granted; bluetooth
        // answers denied.
        assertEquals("resolve({\"state\":\"denied\"})", host.settle(permission.query("\"camera\"")))
        assertEquals("resolve({\"state\":\"granted\"})", host.settle(permission.query("\"persistent-storage\"")))
        assertEquals("resolve({\"state\":\"denied\"})", host.settle(permission.query("\"bluetooth\"")))

        // The request waits for the system dialog, which the user answers with a grant.
        val request = permission.request("\"camera\"")
        // Subscribed by name instead of through settle, because this promise settles only after
        // the dialog result below.
        request.subscribe("cameraRequest")
        host.idleUntil { shadowOf(host.activity).lastRequestedPermission != null }
        val asked = shadowOf(host.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // Both steps are needed: the result callback settles the pending request, and the shadow
        // grant is what the later query sees as granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        host.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        host.idleUntil { "cameraRequest.resolve({\"state\":\"granted\"});" in host.webView.scripts }
        assertEquals("resolve({\"state\":\"granted\"})", host.settle(permission.query("\"camera\"")))

        // Every permission behind geolocation can still be asked for with a rationale: its state is prompt.
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT).forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        // With a rationale allowed for all four permissions behind it, geolocation reports prompt
        // rather than denied.
        assertEquals("resolve({\"state\":\"prompt\"})", host.settle(permission.query("\"geolocation\"")))
    }

    @Test
    fun nativePlatformDescribesTheDeviceAndTakesTheConfiguration() {
        // The environment is initialised first; its host lists are read back after configure
        // below.
        EnvironmentProvider.init(app)
        // The biometric manager reports that it can authenticate, so biometricAuth comes back both
        // supported and enabled.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val host = BridgeHost()
        val native = host.js<NativePlatform>("JJSINative")
        assertEquals("android", native.getPlatform())
        assertEquals("1.13.0+2", native.getVersion())

        // The settling call has the form resolve(<json>); removing the wrapper leaves the JSON
        // object of features, whose keys are compared as a set.
        val features = JSONObject(host.settle(native.getSupportedHardwareFeatures()).removeSurrounding("resolve(", ")"))
        assertEquals(setOf("geolocation", "bluetooth", "biometricAuth"), features.keys().asSequence().toSet())
        assertEquals("{\"supported\":true,\"enabled\":true}", features.getJSONObject("biometricAuth").toString())

        // The properties arrive as one onNext, carrying the URI scheme and the package name,
        // followed by onComplete.
        assertEquals(
            listOf("onNext({\"customUriSchema\":\"wex\",\"applicationId\":\"com.ixvetra.wex.issgroup\"})", "onComplete()"),
            host.observeToEnd(native.getPlatformProperties())
        )

        native.configure("""{"whitelistedHosts":["a.example"],"ignoreErrorHosts":["b.example"],"blockNonWhitelistedHosts":true}""")
        // localhost stays first in the whitelist, ahead of the configured a.example, while
        // ignoreErrorHosts holds exactly what was given.
        assertEquals(listOf("localhost", "a.example"), EnvironmentProvider.whitelistedHosts)
        assertEquals(listOf("b.example"), EnvironmentProvider.ignoreErrorHosts)
        assertTrue(EnvironmentProvider.blockNonWhitelistedHosts)
    }

    @Test
    fun observerAskedToBeRemovedIsUnsetByItsNameAfterTheEnd() {
        val host = BridgeHost()
        // The second argument true asks for the observer to be cleared once the stream has ended;
        // the evaluated window['props']=null script shows that this happened.
        host.js<NativePlatform>("JJSINative").getPlatformProperties().subscribe("props", true)
        host.idleUntil { "window['props']=null;" in host.webView.scripts }
    }

    @Test
    fun pushNotificationSubscribesAfterThePermissionAndRejectsAnEventWithoutJsonAttributes() {
        val host = BridgeHost()
        val push = host.js<PushNotification>("JJSIPushNotification")
        // Notifications are granted before the push request, so the request resolves granted
        // without any dialog result being delivered.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertEquals("resolve({\"state\":\"granted\"})", host.settle(host.js<Permission>("JJSIPermission").request("\"push\"")))
        assertEquals("resolve(true)", host.settle(push.isSubscribed()))
        // trackEvent's second argument must be JSON; the text "not json" makes the promise reject.
        assertTrue(host.settle(push.trackEvent("opened", "not json")).startsWith("reject("))
    }

    @Test
    fun connectionFollowsTheDefaultNetwork() {
        // The active network is given Wi-Fi with internet capability before the host exists, so
        // the watcher's first state is online over wifi.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).setNetworkCapabilities(network, wifi)
        val host = BridgeHost()
        val states = host.observe(host.js<Connection>("JJSIConnection").watchConnection()) { it.isNotEmpty() }
        assertEquals(listOf("onNext({\"online\":true,\"type\":\"wifi\"})"), states)

        // The system tells the registered callback when the network changes.
        host.idleUntil { shadowOf(connectivity).networkCallbacks.isNotEmpty() }
        // Clearing the active network info and reporting the network lost to every registered
        // callback makes the watcher emit offline with type none.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        // The recorded script is matched as it is, and for an observer call it ends in two
        // semicolons, unlike the trimmed calls that calls() returns.
        host.idleUntil { host.webView.scripts.any { it.endsWith(".onNext({\"online\":false,\"type\":\"none\"});;") } }
    }

    @Test
    fun bridgeScriptIsPutBeforeTheServedBridgeFile() {
        val host = BridgeHost()
        // The bridge file is served on loopback from an ephemeral port, with a JavaScript content
        // type that carries a charset.
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setHeader("Content-Type", "application/javascript; charset=utf-8").setBody("served()"))
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
            // The bridge script bundled as a raw resource, which the interceptor must put in front
            // of the served body.
            val local = host.activity.resources.openRawResource(com.ixvetra.wex.issgroup.R.raw.android_bridge).bufferedReader().readText()

            // A bridge-main file name with a hash is intercepted. It is fetched from the server
            // and answered with the local script, a blank line, then the served body. The mime
            // type drops the charset.
            val response = WebViewRequestInterceptorDelegate.shouldInterceptRequest(request(server.url("/app/bridge-main.3f2a9c.js").toString()))!!
            assertEquals(200, response.statusCode)
            assertEquals("application/javascript", response.mimeType)
            assertEquals(local + "\n\nserved()", response.data.bufferedReader().readText())
            // main.js is not intercepted and returns null; a requestCount of 1 shows that only the
            // bridge file was fetched.
            assertNull(WebViewRequestInterceptorDelegate.shouldInterceptRequest(request(server.url("/app/main.js").toString())))
            assertEquals(1, server.requestCount)
        }
    }

    /**
     * A minimal GET request for the interceptor; only the URL differs between calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = mapOf("Accept" to "*/*")
    }
}
