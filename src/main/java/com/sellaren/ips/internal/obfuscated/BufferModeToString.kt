package com.sellaren.ips.internal.obfuscated

/**
 * (ScanSelectionMode) -> [ScanSelectionMode.value].
 */
internal object BufferModeToString : (ScanSelectionMode) -> String {
    /**
     * Returns the value property; StringToBufferMode maps strings the other way.
     */
    override fun invoke(it: ScanSelectionMode): String = it.value
}
