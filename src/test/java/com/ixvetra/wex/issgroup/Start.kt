package com.ixvetra.wex.issgroup

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.ixvetra.wex.issgroup.bridge.navigator.Navigator
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdkserver.SdkServer

/**
 * The program's start. Robolectric plays the device: it reads the manifest, creates the application
 * and starts MainActivity from the launcher intent (or from the deep link given), as Android would.
 * This example does only the host's part ([DeviceHost]) and the page's (Robolectric's WebView runs
 * no script), and prints what shows.
 *
 *     mvn -B -q test -Dtest=Start [-Ddeeplink=wex://localhost/some/page]
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowServiceWorkerController::class])
class Start {
    @Test
    fun start() {
        // The positioning SDK's server: its replacement on loopback, with the small map.
        System.setProperty("sdk.sipsUrl", SdkServer().url)
        val app = RuntimeEnvironment.getApplication() as WeXApplication
        DeviceHost.install(app)
        println("Started ${app.packageName} (${app.javaClass.simpleName}), installation ${app.getInstallationIdentifier()}")
        println("Home page: ${EnvironmentProvider.createUrl(app.getString(R.string.dashboard_path), null)}")
        val intent = System.getProperty("deeplink")?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        show(activity)
        // The page's script, once its module has loaded.
        val navigator = shadowOf(activity.webview).getJavascriptInterface("JJSINavigator") as Navigator
        navigator.notifyPageEvent("MODULE_LOADED", null)
        shadowOf(Looper.getMainLooper()).idle()
        show(activity)
    }

    private fun show(activity: MainActivity) {
        val screen = mapOf(R.id.splashScreen to "splash screen", R.id.webview to "web page", R.id.errorScreen to "error screen")
            .filterKeys { activity.findViewById<View>(it)!!.visibility == View.VISIBLE }.values.joinToString()
        println("Shows: $screen; URL loaded: ${shadowOf(activity.webview).lastLoadedUrl}")
        shadowOf(activity).nextStartedActivity?.let { println("Started: $it") }
    }
}
