/*
 * Supplies hostname, port and mock locations to EnvironmentProvider by delegating each call to the
 * interface defaults, which read string resources or return null.
 */
package com.ixvetra.wex.issgroup

import android.content.Context
import com.ixvetra.wex.issgroup.location.provider.model.IPSMockConfiguration

class Environment: EnvironmentProvider.Interface {
    override fun getHostname(context: Context): String {
        return super.getHostname(context)
    }

    override fun getPort(context: Context): String {
        return super.getPort(context)
    }

    override fun loadMockLocations(context: Context): IPSMockConfiguration? {
        return super.loadMockLocations(context)
    }
}
