package com.sellaren.ips.internal.obfuscated

/**
 * (String) -> [BufferMode.Companion.fromString].
 */
internal object StringToBufferMode : (String) -> BufferMode {
    /**
     * Unknown or empty text is handled by BufferMode.fromString, not here.
     */
    override fun invoke(it: String): BufferMode = BufferMode.fromString(it)
}
