/*
 * Plain toInt parse; an empty string or a value such as "3000000000" throws NumberFormatException.
 */
package com.sellaren.ips.internal.obfuscated

internal object ParseIntB : (String) -> Int {
    override fun invoke(it: String): Int = it.toInt()
}
