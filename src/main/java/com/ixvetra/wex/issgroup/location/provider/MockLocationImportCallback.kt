package com.ixvetra.wex.issgroup.location.provider

import com.ixvetra.wex.issgroup.location.provider.model.IPSMockConfiguration

/** Supplies mock positions that replace those of the next configuration, or null for none. */
fun interface MockLocationImportCallback {
    fun importMockLocations(): IPSMockConfiguration?
}
