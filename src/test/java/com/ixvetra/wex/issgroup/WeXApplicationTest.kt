/*
 * Checks what creating the application from the manifest leaves behind: an installation identifier
 * stored under INSTALLATION_ID in the default preferences, and a CrashlyticsTree among Timber's
 * planted trees.
 */
package com.ixvetra.wex.issgroup

import androidx.preference.PreferenceManager
import com.ixvetra.wex.issgroup.util.CrashlyticsTree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class WeXApplicationTest {
    @Test
    fun startStoresOneInstallationIdAndPlantsTheCrashTree() {
        val app = RuntimeEnvironment.getApplication() as WeXApplication
        val stored = PreferenceManager.getDefaultSharedPreferences(app)
            .getString(WeXApplication.INSTALLATION_ID, null)
        assertNotNull(stored)
        // The stored value and the getter must agree, so the identifier the app reports is the one
        // persisted when it started.
        assertEquals(stored, app.getInstallationIdentifier())
        assertTrue(Timber.forest().any { it is CrashlyticsTree })
    }
}
