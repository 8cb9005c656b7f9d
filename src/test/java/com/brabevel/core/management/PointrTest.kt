/*
 * Checks the Pointr singleton's lifecycle under Robolectric when its licence is refused.
 * Configured with a key map for PROD, it rests OFF with no position manager. Once started, it
 * reports states to a listener until FAILED_VALIDATION, and at that point the position manager is
 * exposed. Once stopped, it is OFF again and withholds the manager. The listener feeds a blocking
 * queue, so the test thread can wait for the asynchronous start.
 */
package com.brabevel.core.management

import android.app.Application
import com.brabevel.core.management.models.LicenseKeyMap
import com.brabevel.core.management.models.PointrEnvironment
import com.brabevel.core.nativecore.wrappers.Plog
import java.util.EnumMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PointrTest {
    // Pointr is a process-wide singleton: each test here starts from none.
    @Before
    fun forgetInstance() {
        Pointr.instance = null
    }

    @Test
    fun startWithARefusedLicenceEndsInFailedValidation() {
        val keys = EnumMap<PointrEnvironment, String>(PointrEnvironment::class.java)
        keys[PointrEnvironment.PROD] = "any-key"
        Pointr.with(RuntimeEnvironment.getApplication(), LicenseKeyMap(keys), PointrEnvironment.PROD, Plog.LogLevel.DEBUG)
        val pointr = Pointr.getPointr()
        // While OFF the managers are withheld.
        assertEquals(Pointr.State.OFF, pointr.state)
        assertNull(pointr.positionManager)

        val states = LinkedBlockingQueue<Pointr.State>()
        pointr.addListener { states.add(it) }
        pointr.start()

        // Takes states until FAILED_VALIDATION arrives or five seconds pass with none; a timeout
        // leaves state null, which fails the next assertion.
        var state: Pointr.State?
        do state = states.poll(5, TimeUnit.SECONDS) while (state != null && state != Pointr.State.FAILED_VALIDATION)
        assertEquals(Pointr.State.FAILED_VALIDATION, state)
        assertEquals(Pointr.State.FAILED_VALIDATION, pointr.state)
        assertNotNull(pointr.positionManager)

        pointr.stop()
        assertEquals(Pointr.State.OFF, pointr.state)
        assertNull(pointr.positionManager)
    }
}
