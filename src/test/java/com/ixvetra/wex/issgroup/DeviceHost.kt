package com.ixvetra.wex.issgroup

import android.app.Application
import android.webkit.CookieManager
import android.webkit.RoboCookieManager
import android.webkit.ServiceWorkerClient
import android.webkit.ServiceWorkerController
import android.webkit.ServiceWorkerWebSettings
import android.webkit.WebView
import androidx.startup.InitializationProvider
import keystore.AndroidKeyStoreProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's part: what a device has and Robolectric lacks. Its keystore; its browsers, none with a
 * Custom Tabs service; the WebView provider's service worker controller and cookie manager
 * ([ShadowServiceWorkerController], [ShadowThirdPartyCookieManager], put in place with
 * `@Config(shadows = ...)`); androidx.startup's
 * ProcessLifecycleOwner initializer, which Robolectric does not run from the manifest. A phone's
 * PATH, on which RootBeer looks for su, is the tests' JVM's own (pom.xml).
 */
object DeviceHost {
    fun install(app: Application) {
        AndroidKeyStoreProvider.install()
        // No browser with a Custom Tabs service is installed.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }
}

/** The WebView provider's service worker controller: it keeps the client it is given. */
@Implements(ServiceWorkerController::class)
class ShadowServiceWorkerController {
    class Controller : ServiceWorkerController() {
        var client: ServiceWorkerClient? = null
        override fun getServiceWorkerWebSettings(): ServiceWorkerWebSettings = throw UnsupportedOperationException()
        override fun setServiceWorkerClient(client: ServiceWorkerClient?) {
            this.client = client
        }
    }

    companion object {
        val controller = Controller()

        @JvmStatic
        @Implementation
        fun getInstance(): ServiceWorkerController = controller
    }
}

/** The WebView provider's cookie manager: it also keeps which WebViews accept third-party cookies. */
@Implements(CookieManager::class)
class ShadowThirdPartyCookieManager {
    class Manager : RoboCookieManager() {
        private val thirdParty = mutableSetOf<WebView>()
        override fun setAcceptThirdPartyCookies(webview: WebView, accept: Boolean) {
            if (accept) thirdParty += webview else thirdParty -= webview
        }
        override fun acceptThirdPartyCookies(webview: WebView) = webview in thirdParty
    }

    companion object {
        val manager = Manager()

        @JvmStatic
        @Implementation
        fun getInstance(): CookieManager = manager
    }
}
