/*
 * Passes the text to FilterMethod.Companion.parse; how unknown text is treated is decided there,
 * not here.
 */
package com.sellaren.ips.internal.obfuscated

/**
 * (String) -> [FilterMethod.Companion.fromString].
 */
internal object StringToFilterMethod : (String) -> FilterMethod {
    override fun invoke(it: String): FilterMethod = FilterMethod.Companion.parse(it)
}
