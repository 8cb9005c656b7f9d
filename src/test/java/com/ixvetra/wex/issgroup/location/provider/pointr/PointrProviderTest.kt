/*
 * Drives the Pointr provider through the app's own wiring. The page's location interface sets a
 * configuration, the manager mounts the provider, and the SDK refuses the licence. The refusal is
 * collected through a Timber tree that keeps the throwables of mount-failure log lines. An RxJava
 * error handler gathers errors that no subscriber took, and that list must stay empty. Scripts
 * sent to the page are captured by overriding evaluateJavascript, so the test can read what the
 * bridge answers afterwards and check that a path request for an unknown building fails.
 */
package com.ixvetra.wex.issgroup.location.provider.pointr

import android.app.Notification
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.brabevel.core.management.Pointr
import com.ixvetra.wex.issgroup.bridge.Bridge
import com.ixvetra.wex.issgroup.bridge.location.Location
import com.ixvetra.wex.issgroup.location.provider.IPSProviderManager
import com.ixvetra.wex.issgroup.location.provider.NotificationCallback
import com.ixvetra.wex.issgroup.location.provider.model.Coords
import com.ixvetra.wex.issgroup.location.provider.model.Position
import com.ixvetra.wex.issgroup.location.provider.resetIPSProviderManager
import java.util.concurrent.LinkedBlockingQueue
import keystore.AndroidKeyStoreProvider
import java.util.concurrent.TimeUnit
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PointrProviderTest {
    @Test
    fun mountFromThePageEndsInOneErrorWhenTheLicenceIsRefused() {
        val mountErrors = LinkedBlockingQueue<Throwable>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                // Keeps only the throwable of log calls whose message starts with this text. The
                // poll below waits up to 15 seconds for the first one.
                if (message.startsWith("Failed to mount")) mountErrors.add(t)
            }
        }
        Timber.plant(tree)
        val undelivered = LinkedBlockingQueue<Throwable>()
        // Errors that reach RxJava with no subscriber to take them land here. The test expects
        // none, so the refusal must travel only as the logged mount error.
        RxJavaPlugins.setErrorHandler { undelivered.add(it) }
        try {
            // Joined as MainActivity joins it: provider registered, manager started, then the bridge.
            AndroidKeyStoreProvider.install()
            val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
            val activity = controller.get()
            val pageScripts = LinkedBlockingQueue<String>()
            val webView = object : WebView(activity) {
                override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
                    // Only scripts mentioning the page's ips callbacks are kept. No script is run,
                    // and no result callback is ever called.
                    if (script.contains("ips.")) pageScripts.add(script)
                }
            }
            activity.setContentView(webView)
            // As in a new process: no mapping SDK made yet, and Pointr the only vendor.
            Pointr::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            val provider = PointrProvider()
            resetIPSProviderManager(provider)
            IPSProviderManager.init(activity, activity, object : NotificationCallback {
                override val notificationId = 1
                override fun createNotification() = Notification()
            })
            Bridge.initBridge(activity, webView)
            // Starting the activity moves the lifecycle owner given to init into STARTED.
            controller.start().resume().visible()

            val location = shadowOf(webView).getJavascriptInterface("JJSILocation") as Location
            // The configuration arrives as the page's JSON would send it. The test expects this
            // licence key to fail validation.
            location.setIPSConfiguration("""{"vendor":"POINTR","environment":"PROD","licenseKey":"any-key"}""")

            val error = mountErrors.poll(15, TimeUnit.SECONDS)
            assertTrue(error is IPSProviderManager.ProviderNotMountedException)
            // The message carries the SDK's own reason for the failed setup.
            assertEquals("PointR setup failed with Error Failed Validation", error!!.message)
            assertEquals(emptyList<Throwable>(), undelivered.toList())

            // The page is left without a mounted configuration: no onNext, only onComplete.
            location.getIPSConfiguration().subscribe("ips", false)
            // The answer script is produced through the main looper. The loop idles the looper and
            // polls the captured scripts every 10 ms until one arrives or 5 seconds pass.
            var script: String? = null
            val deadline = System.currentTimeMillis() + 5000
            while (script == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                script = pageScripts.poll(10, TimeUnit.MILLISECONDS)
            }
            // The exact text the bridge wraps around an onComplete call on the ips object, doubled
            // semicolon included. Any change to that wrapper breaks the comparison.
            assertEquals("try { \nips.onComplete();;\n } catch(e) {};", script)

            // A path in a building that no facility matches fails at once instead of never answering.
            provider.findPath(Position(Coords(8.0, 47.0, null, null, null, "unknown", null), 1), null).test()
                .assertError(IPSProviderManager.PathNotFoundException::class.java)
        } finally {
            // Runs even when an assertion fails, so the error handler and the Timber tree do not
            // reach later tests.
            RxJavaPlugins.reset()
            Timber.uproot(tree)
        }
    }
}
