package com.ixvetra.wex.issgroup.webview

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PWADownloadListenerTest {
    @Test
    fun dataUrlIsSharedThroughTheFileProviderWithItsTypeAndBase64Decoded() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        PWADownloadListener(activity).onDownloadStart("data:text/plain,hello", null, null, "text/plain", 5)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("content", started.data?.scheme)
        assertEquals("com.ixvetra.wex.issgroup.fileprovider", started.data?.authority)
        assertEquals("text/plain", started.type)
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, started.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
        assertEquals("hello", activity.contentResolver.openInputStream(started.data!!)!!.reader().readText())

        PWADownloadListener(activity).onDownloadStart("data:text/plain;base64,aGk=", null, null, "text/plain", 2)
        val decoded = shadowOf(activity).nextStartedActivity.data!!
        assertEquals("hi", activity.contentResolver.openInputStream(decoded)!!.reader().readText())
    }
}
