/*
 * Carries the SELLAREN settings for IPSConfiguration: an API key, map keys, an optional
 * floor-name-to-number mapping and an optional mock configuration. Equality and hashing are
 * written by hand over API key, map keys and vendor. Configurations that differ only in floor
 * mapping or mock therefore compare equal and share a hash.
 */
package com.ixvetra.wex.issgroup.location.provider.sellaren

import com.ixvetra.wex.issgroup.location.provider.model.IPSConfiguration
import com.ixvetra.wex.issgroup.location.provider.model.IPSMockConfiguration

data class SellarenConfiguration(
    var apiKey: String,
    var mapKeys: List<String>,
    var floorMapping: Map<String, Int>?,
    override var mock: IPSMockConfiguration?
) : IPSConfiguration {
    override val vendor: String = "SELLAREN"

    // Floor mapping and mock configuration take no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SellarenConfiguration

        if (apiKey != other.apiKey) return false
        // Lists are compared element by element in order, so ["a","b"] and ["b","a"] are unequal.
        if (mapKeys != other.mapKeys) return false
        if (vendor != other.vendor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = apiKey.hashCode()
        // The list hash depends on order in the same way as the list comparison in equals, which
        // keeps the hash consistent with equals.
        result = 31 * result + mapKeys.hashCode()
        result = 31 * result + vendor.hashCode()
        return result
    }
}
