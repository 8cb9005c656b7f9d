/*
 * Checks ErrorFragment inside a host activity. It shows the message, hint and icon chosen by its
 * ErrorType. Its reload button calls back into the host. A host that lacks the reload listener is
 * refused with an exception naming OnReloadListener.
 */
package com.ixvetra.wex.issgroup

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixvetra.wex.issgroup.util.ErrorType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ErrorFragmentTest {
    /**
     * Counts onReload calls, so the effect of the button click can be asserted.
     */
    class Host : AppCompatActivity(), ErrorFragment.OnReloadListener {
        var reloads = 0
        override fun onReload() {
            reloads++
        }
    }

    /**
     * commitNow runs the replacement synchronously, so the fragment's views can be found at once;
     * each call replaces the previous fragment in the content view.
     */
    private fun show(activity: AppCompatActivity, type: ErrorType) {
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, ErrorFragment.newInstance(type)).commitNow()
    }

    @Test
    fun showsTheErrorOfItsTypeAndReloadsOnClick() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        show(host, ErrorType.NO_INTERNET)
        assertEquals(host.getString(R.string.error_no_internet), host.findViewById<TextView>(R.id.errorMessage)!!.text)
        assertEquals(R.drawable.ic_graphic_no_internet,
            shadowOf(host.findViewById<ImageView>(R.id.errorIcon)!!.drawable).createdFromResId)

        show(host, ErrorType.CONNECTION_FAILED)
        assertEquals(host.getString(R.string.error_something_wrong_message), host.findViewById<TextView>(R.id.errorHint)!!.text)
        host.findViewById<Button>(R.id.reloadButton)!!.performClick()
        assertEquals(1, host.reloads)
    }

    @Test
    fun aHostWithoutReloadListenerIsRejected() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // runCatching captures the exception raised when attaching to a host without the listener;
        // if nothing is thrown, the message is empty and the check fails.
        val error = runCatching { show(host, ErrorType.ROOT_DETECTED) }.exceptionOrNull()
        assertTrue(error?.message.orEmpty().contains("must implement OnReloadListener"))
    }
}
