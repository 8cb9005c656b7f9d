/*
 * Plain toInt parse; "-7" gives -7, and any decimal point makes it throw NumberFormatException.
 */
package com.sellaren.ips.internal.obfuscated

internal object ParseIntC : (String) -> Int {
    override fun invoke(it: String): Int = it.toInt()
}
