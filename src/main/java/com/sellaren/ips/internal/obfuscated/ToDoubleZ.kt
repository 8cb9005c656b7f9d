/*
 * Returns the ValueParser output for the boxed Double type, without a cast or range check.
 */
package com.sellaren.ips.internal.obfuscated

object ToDoubleZ : (String) -> Any? {
    override fun invoke(it: String): Any? = ValueParser.parse(it, Double::class.javaObjectType)
}
