/*
 * Asks ValueParser for a boxed Double and returns the result as Any?, with no cast.
 */
package com.sellaren.ips.internal.obfuscated

object ToDoubleK : (String) -> Any? {
    override fun invoke(it: String): Any? = ValueParser.parse(it, Double::class.javaObjectType)
}
