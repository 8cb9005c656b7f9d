package com.ixvetra.wex.issgroup.location.provider.model

/**
 * The configuration of one positioning vendor, parsed from the page's JSON by its "vendor" field.
 */
interface IPSConfiguration {
    /** The key under which IPSProviderManager registers the vendor's provider. */
    val vendor: String

    /** Mock positions that replace the provider's own, when enabled. */
    var mock: IPSMockConfiguration?
}
