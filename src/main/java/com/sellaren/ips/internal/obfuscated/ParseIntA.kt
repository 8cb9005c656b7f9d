/*
 * Plain toInt parse; text such as "1.5" or values outside the Int range throw
 * NumberFormatException.
 */
package com.sellaren.ips.internal.obfuscated

/**
 * (String) -> [String.toInt].
 */
internal object ParseIntA : (String) -> Int {
    override fun invoke(it: String): Int = it.toInt()
}
