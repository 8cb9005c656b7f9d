package com.sellaren.ips.internal.obfuscated

/**
 * (String) -> [ScanSelectionMode.Companion.fromValue].
 */
internal object StringToBufferMode : (String) -> ScanSelectionMode {
    /**
     * Unknown or empty text is handled by ScanSelectionMode.fromValue, not here.
     */
    override fun invoke(it: String): ScanSelectionMode = ScanSelectionMode.Companion(null).fromValue(it)
}
