/*
 * Checks that a data: URL download is stored where the app's FileProvider serves it and opened
 * with a view intent carrying its MIME type and a read grant. Both a plain payload and a base64
 * one are checked. When no app can view the type, an error toast is shown instead.
 */
package com.ixvetra.wex.issgroup.webview

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.ixvetra.wex.issgroup.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PWADownloadListenerTest {
    /** FileProvider keeps each authority's roots for the process; each test here has new directories. */
    @Before
    fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    @Test
    fun dataUrlIsSharedThroughTheFileProviderWithItsTypeAndBase64Decoded() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        PWADownloadListener(activity).onDownloadStart("data:text/plain,hello", null, null, "text/plain", 5)

        // The view intent points at a content URI of the app's FileProvider authority. Reading it
        // back through the resolver proves the payload was stored.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("content", started.data?.scheme)
        assertEquals("com.ixvetra.wex.issgroup.fileprovider", started.data?.authority)
        assertEquals("text/plain", started.type)
        // Masking checks only the read-grant bit, whatever other flags are set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, started.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
        assertEquals("hello", activity.contentResolver.openInputStream(started.data!!)!!.reader().readText())

        // A base64 payload is stored decoded; the test expects hi from aGk=.
        PWADownloadListener(activity).onDownloadStart("data:text/plain;base64,aGk=", null, null, "text/plain", 2)
        val decoded = shadowOf(activity).nextStartedActivity.data!!
        assertEquals("hi", activity.contentResolver.openInputStream(decoded)!!.reader().readText())
    }

    @Test
    fun aTypeThatNoAppViewsShowsAnError() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // With activity checking on, starting an intent that no activity resolves fails. That
        // failure is what leads to the toast.
        shadowOf(activity.application).checkActivities(true)
        PWADownloadListener(activity).onDownloadStart("data:application/x-unknown,hi", null, null, "application/x-unknown", 2)
        assertEquals(activity.getString(R.string.error_something_wrong), ShadowToast.getTextOfLatestToast())
    }
}
