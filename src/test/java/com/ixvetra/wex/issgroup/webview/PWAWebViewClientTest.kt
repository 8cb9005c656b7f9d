/*
 * Checks how the web view client routes main-frame navigations and reports load errors. A fake
 * callback records each call as a string, so a test compares what happened and in what order. Host
 * settings are set on EnvironmentProvider before each test.
 */
package com.ixvetra.wex.issgroup.webview

import android.app.Activity
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.webkit.WebResourceErrorCompat
import com.ixvetra.wex.issgroup.EnvironmentProvider
import com.ixvetra.wex.issgroup.util.ErrorType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PWAWebViewClientTest {
    private val calls = mutableListOf<String>()
    /**
     * Records "tab <uri>" for a custom tab, "home" for a homepage load and the error type's name
     * for an error screen.
     */
    private val client = PWAWebViewClient(object : PWAWebViewClient.Callback {
        override fun loadCustomTab(uri: Uri) { calls += "tab $uri" }
        override fun loadHomepage() { calls += "home" }
        override fun showErrorScreen(error: ErrorType, throwable: Throwable?) { calls += error.name }
    })
    private lateinit var activity: Activity
    private lateinit var view: WebView

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        view = WebView(activity).also { activity.setContentView(it) }
        EnvironmentProvider.whitelistedHosts = listOf("*.example.com")
        EnvironmentProvider.blockNonWhitelistedHosts = false
        EnvironmentProvider.ignoreErrorHosts = listOf("ads.example.net")
        EnvironmentProvider.allowedPackages = listOf("com.example.partner")
        EnvironmentProvider.allowedActions = null
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Reports a load error with the given code and description for a main-frame request.
     */
    private fun fail(url: String, code: Int, description: String = "net::ERR_FAILED") =
        client.onReceivedError(view, request(url), object : WebResourceErrorCompat() {
            override fun getErrorCode() = code
            override fun getDescription() = description
        })

    @Test
    fun whitelistedHostsStayInTheWebViewOthersLeave() {
        // false keeps the load in the web view, for localhost and for a host matching
        // *.example.com. A pdf on a whitelisted host and a host outside the list go to a custom
        // tab and return true.
        assertFalse(client.shouldOverrideUrlLoading(view, request("https://localhost/dashboard")))
        assertFalse(client.shouldOverrideUrlLoading(view, request("https://a.example.com/page")))
        assertTrue(client.shouldOverrideUrlLoading(view, request("https://a.example.com/file.pdf")))
        assertTrue(client.shouldOverrideUrlLoading(view, request("https://example.org/")))
        assertEquals(listOf("tab https://a.example.com/file.pdf", "tab https://example.org/"), calls)

        // An intent link for an allowed package starts that package's activity instead of a tab.
        assertTrue(client.shouldOverrideUrlLoading(view,
            request("intent://scan/#Intent;scheme=zxing;package=com.example.partner;end")))
        assertEquals("com.example.partner", shadowOf(activity).nextStartedActivity.`package`)
    }

    @Test
    fun blockedHostsOpenNothing() {
        // With blocking on, a host outside the list is consumed: neither a tab nor an activity is
        // opened.
        EnvironmentProvider.blockNonWhitelistedHosts = true
        assertTrue(client.shouldOverrideUrlLoading(view, request("https://example.org/")))
        assertTrue(calls.isEmpty())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun loadErrorsMapToTheirScreen() {
        fail("https://localhost/a", WebViewClient.ERROR_HOST_LOOKUP)
        fail("https://localhost/c", WebViewClient.ERROR_BAD_URL)
        fail("https://localhost/d", WebViewClient.ERROR_UNKNOWN, "net::ERR_CACHE_MISS")
        fail("about:blank", WebViewClient.ERROR_UNKNOWN)
        fail("https://ads.example.net/x", WebViewClient.ERROR_CONNECT)
        // Five failures give four entries. A host lookup gives NO_INTERNET and a bad URL gives
        // CONNECTION_FAILED. The cache miss and the about:blank failure each load the homepage.
        // The error on ads.example.net, an ignored host, records nothing.
        assertEquals(listOf("NO_INTERNET", "CONNECTION_FAILED", "home", "home"), calls)
    }
}
