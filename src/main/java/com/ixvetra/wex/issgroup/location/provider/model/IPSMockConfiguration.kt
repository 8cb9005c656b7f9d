package com.ixvetra.wex.issgroup.location.provider.model

/**
 * Positions that are replayed instead of the provider's while [enabled] is set and [data] holds any.
 */
data class IPSMockConfiguration(
    val enabled: Boolean,
    val data: List<Position>
)
