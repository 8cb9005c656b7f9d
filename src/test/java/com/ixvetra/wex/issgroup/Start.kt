package com.ixvetra.wex.issgroup

import keystore.AndroidKeyStoreProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdkserver.SdkServer

/**
 * The program's start. Robolectric plays the device: it reads the manifest and creates the
 * application, as Android would when the launcher starts the app. This example does only the host's
 * part and prints what shows.
 *
 *     mvn -B -q test -Dtest=Start [-Ddeeplink=wex://localhost/some/page]
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        // What the device would have: its keystore.
        AndroidKeyStoreProvider.install()
        // The positioning SDK's server: its replacement on loopback, with the small map.
        System.setProperty("sdk.sipsUrl", SdkServer().url)
        val app = RuntimeEnvironment.getApplication() as WeXApplication
        println("Started ${app.packageName} (${app.javaClass.simpleName}), installation ${app.getInstallationIdentifier()}")
        println("Home page: ${EnvironmentProvider.createUrl(app.getString(R.string.dashboard_path), null)}")
        System.getProperty("deeplink")?.let { println("Deep link given: $it") }
        println("MainActivity waits in held/: it registers the Sellaren positioning provider, whose SDK does not compile yet.")
    }
}
