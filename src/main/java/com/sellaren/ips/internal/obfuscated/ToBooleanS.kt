/*
 * Asks ValueParser for a java.lang.Boolean and returns the result untyped, without any cast.
 */
package com.sellaren.ips.internal.obfuscated

object ToBooleanS : (String) -> Any? {
    override fun invoke(it: String): Any? = ValueParser.parse(it, java.lang.Boolean::class.java)
}
