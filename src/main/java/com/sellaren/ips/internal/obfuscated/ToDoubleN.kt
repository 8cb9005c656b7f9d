/*
 * Asks ValueParser for a boxed Double and returns the result as is; callers do the cast.
 */
package com.sellaren.ips.internal.obfuscated

object ToDoubleN : (String) -> Any? {
    override fun invoke(it: String): Any? = ValueParser.parse(it, Double::class.javaObjectType)
}
