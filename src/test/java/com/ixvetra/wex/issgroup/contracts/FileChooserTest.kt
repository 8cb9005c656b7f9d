/*
 * Checks which camera intent the file chooser builds when a page asks for capture, judged by the
 * accepted MIME types alone. The test builds the chooser parameters by hand and compares only the
 * action of the returned intent.
 */
package com.ixvetra.wex.issgroup.contracts

import android.content.Intent
import android.provider.MediaStore
import android.webkit.WebChromeClient.FileChooserParams
import androidx.core.content.FileProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FileChooserTest {
    /** FileProvider keeps each authority's roots for the process; each test here has new directories. */
    @Before
    fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /**
     * Chooser parameters with capture on and the given accept types; the other values are fixed
     * because only the resulting action is read.
     */
    private fun capture(vararg types: String) = object : FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf(*types)
        override fun isCaptureEnabled() = true
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
    }

    @Test
    fun captureTakesAVideoOnlyWhenEveryAcceptedTypeIsAVideo() {
        val app = RuntimeEnvironment.getApplication()
        // One image type among the video types is enough for image capture. Two video subtypes and
        // nothing else give video capture.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, FileChooser().createIntent(app, capture("image/*", "video/*")).action)
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, FileChooser().createIntent(app, capture("video/mp4", "video/webm")).action)
    }
}
