package com.sellaren.ips.internal.obfuscated

/**
 * (BufferMode) -> [BufferMode.code].
 */
internal object BufferModeToString : (BufferMode) -> String {
    /**
     * Returns the code property; StringToBufferMode maps strings the other way.
     */
    override fun invoke(it: BufferMode): String = it.code
}
