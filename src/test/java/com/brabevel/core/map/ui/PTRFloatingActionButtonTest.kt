/*
 * Drives a PTRFloatingActionButton hosted in a plain Activity through enable, hide, show and
 * toggle calls, and checks its settled visibility after each call. While the button is disabled,
 * show() and toggleVisibility() must not reveal it, and enabling it again shows it.
 */
package com.brabevel.core.map.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.ixvetra.wex.issgroup.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Example: the map's floating button in an activity, through its enabled, shown and hidden states. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PTRFloatingActionButtonTest {
    @Test
    fun showsAndHidesOnlyWhileEnabled() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Set before the button is constructed, so the constructor already sees this theme.
        activity.setTheme(R.style.Theme_WeX)
        val button = PTRFloatingActionButton<Unit>(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(button) })

        // Advances the main looper by one second before each check, so posted or animated
        // visibility changes finish first; the step name labels any failing assertion.
        fun expect(step: String, visibility: Int) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            println("$step: " + if (button.visibility == View.VISIBLE) "shown" else "hidden")
            assertEquals(step, visibility, button.visibility)
        }
        expect("enabled", View.VISIBLE)
        button.hide()
        expect("enabled, hide()", View.GONE)
        button.show()
        expect("enabled, show()", View.VISIBLE)
        button.setComponentEnabled(false)
        expect("disabled", View.GONE)
        // While disabled, neither of these calls may make it visible.
        button.show()
        button.toggleVisibility()
        expect("disabled, show() and toggleVisibility()", View.GONE)
        button.setComponentEnabled(true)
        expect("enabled again", View.VISIBLE)
        button.toggleVisibility()
        expect("enabled, toggleVisibility()", View.GONE)
    }
}
