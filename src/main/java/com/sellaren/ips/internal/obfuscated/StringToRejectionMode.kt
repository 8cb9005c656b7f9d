/*
 * Calls fromValue on RejectionMode.Companion() with the given text; unmatched input is handled by
 * fromValue, not here.
 */
package com.sellaren.ips.internal.obfuscated

/**
 * (String) -> [RejectionMode.Companion.fromString].
 */
internal object StringToRejectionMode : (String) -> RejectionMode {
    override fun invoke(it: String): RejectionMode = RejectionMode.Companion().fromValue(it)
}
