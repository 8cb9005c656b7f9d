/*
 * Sets up app-wide services once per process. MultiDex is installed in attachBaseContext. onCreate
 * then sets up the environment, the pending-intent helper and a logging tree tagged with a
 * persistent installation id.
 */
package com.ixvetra.wex.issgroup

import android.content.Context
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import androidx.preference.PreferenceManager
import com.ixvetra.wex.issgroup.util.CrashlyticsTree
import com.ixvetra.wex.issgroup.util.PendingIntentSingle
import java.util.UUID
import timber.log.Timber

/**
 * Basisklasse für WeX, prädestiniert für Voreinstellungen im Ökosystem
 */
class WeXApplication : MultiDexApplication() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        EnvironmentProvider.init(this)
        PendingIntentSingle.initWith(
            this,
            "com.ixvetra.wex.issgroup.PENDING_INTENT_SINGLE"
        )

        val id = this.getInstallationIdentifier()
        Timber.plant(CrashlyticsTree(this, id))
    }

    fun getInstallationIdentifier(): String {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)

        // The id is generated once and stored in the default shared preferences, so every later
        // call returns the same value until app data is cleared.
        return if (prefs.contains(INSTALLATION_ID)) {
            prefs.getString(INSTALLATION_ID, null)!!
        } else {
            val id = UUID.randomUUID().toString()

            // apply writes asynchronously, and the new id is returned without waiting for the
            // write to finish.
            prefs.edit().putString(INSTALLATION_ID, id).apply()

            id
        }
    }

    companion object {
        const val INSTALLATION_ID = "INSTALLATION_ID"
    }
}
