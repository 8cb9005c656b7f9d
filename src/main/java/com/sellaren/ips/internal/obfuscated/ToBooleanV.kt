/*
 * Returns ValueParser's java.lang.Boolean parse as Any?, so a null result passes through
 * unchanged.
 */
package com.sellaren.ips.internal.obfuscated

object ToBooleanV : (String) -> Any? {
    override fun invoke(it: String): Any? = ValueParser.parse(it, java.lang.Boolean::class.java)
}
