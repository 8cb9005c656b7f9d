/*
 * Checks how the launch-intent helper turns incoming URIs into something to open, under allow
 * lists set on EnvironmentProvider before each test. Deep links to the app's own host are
 * rewritten onto the https origin. Links to extra hosts are redirected, and package links launch
 * allowed installed apps. intent: links are accepted by allowed package or action.
 */
package com.ixvetra.wex.issgroup.util

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import com.ixvetra.wex.issgroup.EnvironmentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchIntentHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    private val helper = LaunchIntentHelper(app)

    @Before
    fun configure() {
        EnvironmentProvider.allowedPackages = listOf("com.example.partner")
        EnvironmentProvider.allowedActions = listOf(Intent.ACTION_DIAL)
        EnvironmentProvider.whitelistedExtraHosts = listOf("docs.example.com")
    }

    @Test
    fun deepLinkToOwnHostLoadsOnTheConfiguredOriginOnly() {
        // The user info and port 8080 are dropped and the scheme becomes https, while path, query
        // and fragment are kept. Another host gives null, and so does a link already on https.
        assertEquals(
            "https://localhost/dashboard/items?id=3#top",
            helper.sanitizeUri(Uri.parse("wex://user@localhost:8080/dashboard/items?id=3#top")).toString()
        )
        assertNull(helper.sanitizeUri(Uri.parse("wex://evil.example.org/dashboard")))
        assertNull(helper.sanitizeUri(Uri.parse("https://localhost/dashboard")))
    }

    @Test
    fun deepLinkToExtraHostRedirects() {
        assertEquals(
            "https://docs.example.com/a?b=1",
            helper.getRedirectUri(Uri.parse("wex://docs.example.com/a?b=1")).toString()
        )
        // localhost is not among the extra hosts, so nothing is redirected.
        assertNull(helper.getRedirectUri(Uri.parse("wex://localhost/a")))
    }

    @Test
    fun deepLinkStartsOnlyAllowedInstalledApps() {
        // Both packages are installed with a launcher activity, so only the allow list separates
        // them.
        for (pkg in listOf("com.example.partner", "com.example.other")) {
            val main = ComponentName(pkg, "$pkg.Main")
            shadowOf(app.packageManager).addActivityIfNotPresent(main)
            shadowOf(app.packageManager).addIntentFilterForActivity(
                main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        assertEquals(
            "com.example.partner",
            helper.getLauncherIntent(Uri.parse("wex://com.example.partner"))?.component?.packageName
        )
        assertNull(helper.getLauncherIntent(Uri.parse("wex://com.example.other")))
    }

    @Test
    fun intentLinksNeedAnAllowedPackageOrAction() {
        val byPackage = helper.getAppIntent(Uri.parse("intent://scan/#Intent;scheme=zxing;package=com.example.partner;end"))
        assertEquals("zxing://scan/", byPackage?.dataString)
        assertEquals(Intent.ACTION_DIAL, helper.getAppIntent(Uri.parse("intent:123#Intent;scheme=tel;action=android.intent.action.DIAL;end"))?.action)
        assertNull(helper.getAppIntent(Uri.parse("intent://scan/#Intent;scheme=zxing;package=com.example.other;end")))
        // A plain https link is not an intent link and gives null.
        assertNull(helper.getAppIntent(Uri.parse("https://docs.example.com/")))
    }
}
