/*
 * Carries the POINTR settings for IPSConfiguration: an environment, a license key and an optional
 * mock configuration. Equality and hashing are written by hand over environment, license key and
 * vendor. So two configurations that differ only in their mock compare equal and hash alike, while
 * the generated toString and copy still include the mock.
 */
package com.ixvetra.wex.issgroup.location.provider.pointr

import com.ixvetra.wex.issgroup.location.provider.model.IPSConfiguration
import com.ixvetra.wex.issgroup.location.provider.model.IPSMockConfiguration
import com.brabevel.core.management.models.PointrEnvironment

data class PointrConfiguration(
    var environment: PointrEnvironment,
    var licenseKey: String,
    override var mock: IPSMockConfiguration?
) : IPSConfiguration {
    /**
     * The vendor is a fixed value, not a constructor parameter, so every instance reports
     * "POINTR".
     */
    override val vendor: String = "POINTR"

    // The mock configuration takes no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PointrConfiguration

        if (environment != other.environment) return false
        if (licenseKey != other.licenseKey) return false
        if (vendor != other.vendor) return false

        return true
    }

    override fun hashCode(): Int {
        // This combines the same fields that equals compares, so equal configurations always give
        // equal hashes.
        var result = environment.hashCode()
        result = 31 * result + licenseKey.hashCode()
        result = 31 * result + vendor.hashCode()
        return result
    }
}
